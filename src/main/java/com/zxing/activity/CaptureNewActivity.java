/*
 * Scans a QR code through the camera preview, turns its text into a device id and password, stores
 * the device locally and subscribes it for cloud status. The camera opens only once the preview
 * surface exists: onResume either opens it at once or waits for surfaceCreated, and onPause tears
 * down the decode handler, camera driver and beep player. Decoded text goes from handleDecode to
 * submit, which records the device, starts the subscription and schedules a close after three
 * seconds. Subscription results arrive as EventBus events on the main thread and become myHandler
 * messages that update the stored status, then finish or switch to manual entry.
 */
package com.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.fenvebex.cam.DeviceAddManualInputActivity;
import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.XLinkSubscribeFailBus;
import com.fenvebex.lb.event.XLinkSubscribeSuccessBus;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastDialog;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.event.AddDeviceEvent;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.welroLix.util.MD5Util;
import com.welroLix.util.XLinkHelper;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity opens the camera, scans a device QR code and adds the device.
 */
public class CaptureNewActivity extends LbBaseActivity implements SurfaceHolder.Callback, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "CaptureNewActivity";

    private TextView textManualInput;
    /**
     * Built by initCamera and returned by getHandler; it is null between onPause and the next
     * successful initCamera.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Tells onResume whether the preview surface already exists, so it can open the camera at once
     * or wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Lets only the first subscription event, success or failure, take effect; both handlers clear
     * it and nothing sets it back, so later events are ignored for the life of this activity.
     */
    private boolean once = true;
    /**
     * Reset to null on every resume and passed unchanged to the CaptureActivityHandler that
     * initCamera creates.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Scale from 0 to 1, applied to both the left and right channels of the beep.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    private CheckBox checkBoxLamp;//灯
    private Dialog addDialog;
    /**
     * Set by submit; message 15 reads its device id to pre-fill manual entry.
     */
    private DevInfo devInfo;
    private DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    /**
     * Set by submit and then read by the subscription step and by messages 12 and 14.
     */
    private DaoLbDevice daoLbDevice;
    /**
     * Set from the success event's product uid just before message 12, which passes it on in
     * AddDeviceEvent.
     */
    private String deviceIdLast;

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Online device: its status is set to 1 and it is stored again over the copy
                // submit wrote, then the add is broadcast and the screen closes.
                case 12: {
                    if (daoLbDevice != null) {
                        daoLbDevice.setOnlineStatus(1);
                        daoLbDeviceUtil.insertMyDevice(daoLbDevice);
                        EventBus.getDefault().post(new AddDeviceEvent(deviceIdLast));
                        PublicInterface.toastShowShort(CaptureNewActivity.this, getResources().getString(R.string.lb_device_add_success));
                        CaptureNewActivity.this.finish();
                    }
                }
                break;
                case 13:
                    break;
                // Failure that still reports product status true: the device is kept with status 2
                // and the result code is set to the same value that onActivityResult checks.
                case 14: {
                    daoLbDevice.setOnlineStatus(2);
                    daoLbDeviceUtil.insertMyDevice(daoLbDevice);
                    EventBus.getDefault().post(new AddDeviceEvent());
                    CaptureNewActivity.this.setResult(20140510);
                    CaptureNewActivity.this.finish();
                }
                break;
                // Opens manual entry pre-filled with the scanned id; manualInput also finishes
                // this screen.
                case 15: {
                    manualInput(devInfo.getDevid());//手动输入
                }
                break;
                // Sent with a 3000 ms delay by submit; it closes the screen when no earlier
                // message has finished it.
                case 16: {
                    finish();
                }

                break;
            }
        }
    };

    @Override
    @SuppressWarnings("deprecation")
    protected void initData() {
        //相机对象init
        CameraManager.init(getApplication());
        //取景框view
        viewfinderView = findViewById(R.id.viewfinder_view);
        //开关灯
        checkBoxLamp = findViewById(R.id.checkbox_lamp);
        // Toggling the lamp box reaches onCheckedChanged, which turns the camera light on or off.
        checkBoxLamp.setOnCheckedChangeListener(this);
        //手动输入
        textManualInput = findViewById(R.id.text_manual_input);
        textManualInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manualInput();
            }
        });

        // Wraps the label in an HTML u tag so it shows underlined.
        textManualInput.setText(Html.fromHtml("<u>" + getString(R.string.QR_manual_input) + "</u>"));


        viewfinderView.setCameraManager(CameraManager.get());
        // The surface is not yet known to exist; surfaceCreated sets this flag and opens the
        // camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        addDialog = xLoadingDialog.createLoadingDialog(this);

        MyLog.e(TAG, "onCreate--------------2");
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyLog.e(TAG, "onResume--------------1");
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When resuming with a surface that survived the pause, the camera is reopened at once,
        // because surfaceCreated will not fire again.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Cleared so that the next handler uses its own default formats and character set.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beep only in normal ringer mode; silent or vibrate mode turns it off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is off, so playBeepSoundAndVibrate never vibrates in this activity.
        vibrate = false;

        MyLog.e(TAG, "onResume--------------2");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Decoding stops before the driver closes; clearing the field makes the next
            // initCamera build a new handler.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
        // The loading dialog is dismissed so it is not left showing once the activity is gone.
        dismissDialog();
    }
    /**
     * If opening the driver throws, it returns without a handler, so no decoding runs until a
     * later resume or surface creation succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(CaptureNewActivity.this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then registers the callback and waits for a new surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    private void initBeepSound() {
        // The player is built on resume and released on pause. If preparing it fails it stays null,
        // and scans go without a beep.
        if (playBeep && mediaPlayer == null) {
            // While this screen is shown, the volume keys adjust the music stream that carries the
            // beep.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds so the next start plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Runs on each decoded code: empty text shows a toast and closes the screen, any other text is
     * parsed and passed to submit.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = obj.getText();

        MyLog.e(TAG, "handleDecode--------------resultString:" + resultString);

        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(CaptureNewActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            CaptureNewActivity.this.finish();
        } else {
            try {
                String devId = resultString;
                String pwd = "8888";
                // Text with a semicolon is read as id and password fields; text without one is
                // used whole as the device id with the fixed default password.
                if (resultString.contains(";")) {
                    //d=<deviceId>;s=<password>
                    Uri uri = Uri.parse(resultString);
                    String uriString = uri.toString();
                    // Curly braces are stripped first, so "{d=AB12;s=5678}" becomes
                    // "d=AB12;s=5678".
                    String uriCase=uriString.replace("{", "").replace("}", "");

                    // Each field keeps the part after its first "="; from "d=AB12;s=5678" the id
                    // is "AB12" and the password is "5678".
                    String devid1=uriCase.split(";")[0];
                    devId = devid1.split("=")[1];

                    String info1=uriCase.split(";")[1];
                    pwd =  info1.split("=")[1];
                }
                submit(devId, pwd);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        if (checked) {
            // The light follows the box: checked turns it on, unchecked turns it off.
            if (CameraManager.get() != null) {
                CameraManager.get().openLight();
            }

        } else {
            if (CameraManager.get() != null) {
                CameraManager.get().offLight();
            }
        }
    }

    //返回
    public void goBack(View view) {
        MyLog.e(TAG, "---返回---");
        finish();
    }

    //手动输入
    public void manualInput() {
        MyLog.e(TAG, "--手动输入--------------");
        // The scanner finishes right after starting manual entry, so going back does not return
        // here.
        DeviceAddManualInputActivity.launch(this);
        finish();
    }

    //手动输入
    public void manualInput(String deviceId) {
        MyLog.e(TAG, "--手动输入--------------");
        DeviceAddManualInputActivity.launch(this, deviceId);
        finish();
    }

    //提交
    public void submit(String deviceId, String devicePwd) {
        MyLog.e(TAG, "--submit--------------------------------");
        // Checks run in order: empty id first, then a password that is empty or shorter than 4
        // characters, as with "123".
        if (TextUtils.isEmpty(deviceId)) {
            Dialog dialog = xToastDialog.createDialog(this, R.string.device_add_fail, R.string.device_add_idempty, null);
            dialog.show();
        } else if (TextUtils.isEmpty(devicePwd) || devicePwd.length() < 4) {
            Dialog dialog = xToastDialog.createDialog(this, R.string.device_add_fail, R.string.device_add_pwd_short, null);
            dialog.show();
        } else {
            // The loading dialog is shown only while the activity is not finishing.
            if (isFinishing() == false) {
                addDialog.show();

            }
            // A device already stored shows a toast and closes the screen without subscribing.
            if (daoLbDeviceUtil.isExistMyDevice(deviceId)) {
                xToast.makeText(this, R.string.device_add_exist).show();
                dismissDialog();
                finish();
            } else {
                daoLbDevice = new DaoLbDevice();
                daoLbDevice.setDeviceId(deviceId);
                daoLbDevice.setDevicePwd(devicePwd);
                daoLbDevice.setDeviceName("Cam");
                daoLbDevice.setIsLan(false);

                devInfo = new DevInfo("", devicePwd, deviceId, "");

                // Stored before any status is known; messages 12 and 14 store it again with status
                // 1 or 2.
                daoLbDeviceUtil.insertMyDevice(daoLbDevice);
                subXCouldDevice();

                // The screen closes after three seconds whether or not a subscription event
                // arrives.
                myHandler.sendEmptyMessageDelayed(16,3000);//3秒自己关闭
            }
        }
    }

    private void dismissDialog() {
        if (addDialog != null && addDialog.isShowing()) {
            addDialog.dismiss();
        }
    }

    private void subXCouldDevice() {
        MyLog.e(TAG, "--subXCouldDevice--------------");
        if (null == daoLbDevice) {
            return;
        }
        // Subscribes only when the stored login flag is true; otherwise the device stays stored
        // locally and message 16 closes the screen.
        boolean isLogin = XIpcSharedPreferences.getBoolean(
                XIpcSharedPreferences.getSharedPreferencesTime(this), "isLogin", false);
        MyLog.e(TAG, "subXCouldDevice---是否登录优载云成功-----------" + isLogin);
        if (isLogin) {
            String devIdSub = daoLbDevice.getDeviceId();
            // The password is sent as its MD5 hash, not as plain text.
            XLinkHelper.getInstance().subscribeXLink(devIdSub, MD5Util.string2MD5(daoLbDevice.getDevicePwd()));
            MyLog.e(TAG, "subXCouldDevice----------------------开始订阅-----------");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes on the same request code value that message 14 sets as its result.
        if (requestCode == 20140510) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_new;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus bean) {
        MyLog.e(TAG, "onEvent---订阅成功-----------------------------");
        if (bean == null) {
            return;
        }
        //once:避免形成回调订阅
        if (once) {
            once = false;
            String deviceId = bean.getProduct_uid();
            String status = bean.getProduct_status();
            Boolean isOnline = false;
            // Status "1" or "true" counts as online; offline only dismisses the dialog and leaves
            // closing to message 16.
            if ("1".equals(status) || "true".equals(status)) {
                isOnline = true;
            }
            // An empty uid is ignored, but the once flag is already cleared, so no later event is
            // handled.
            if (!TextUtils.isEmpty(deviceId)) {
                dismissDialog();
                deviceIdLast = deviceId;
                if (isOnline) {
                    MyLog.e(TAG, "订阅成功-------------------设备在线");
                    myHandler.sendEmptyMessage(12);
                } else {
                    MyLog.e(TAG, "订阅成功-------------------设备离线");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeFailBus bean) {
        if (bean == null) {
            return;
        }
        //once:避免形成回调订阅
        if (once) {
            once = false;
            String deviceId = bean.getProduct_uid();
            boolean product_status = bean.isProduct_status();
            MyLog.e(TAG, "onEvent----订阅失败--deviceId:" + deviceId + ";product_status:" + product_status);
            if (!TextUtils.isEmpty(deviceId)) {
                dismissDialog();
                // Product status true stores the device as status 2; false sends the user to
                // manual entry.
                if (product_status) {
                    myHandler.sendEmptyMessage(14);
                } else {
                    myHandler.sendEmptyMessage(15);
                }
            }
        }
    }

    /**
     * Starts the scanner without asking for a result.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CaptureNewActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, int requestCode) {
    }
}
