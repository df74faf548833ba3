/*
 * Shows one device's network details, its firmware version and a QR code of its id and stored
 * password, and lets the user reboot it, restore its factory settings or update its firmware.
 * initData reads the DevInfo extra and looks up the password. If one exists, it draws the QR code
 * and posts a JSON "get" request through XLinkHelper. Replies arrive as LbMessageBus events with
 * message 108, which fill the labels or compare firmware versions. The flag field records the last
 * confirmed action; a ConnectStatusBus event with both params zero turns it into a Handler message
 * that finishes the screen with result 8, while delayed Handler messages act as timeouts that show
 * failure toasts.
 */
package com.fenvebex.cam.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.ConnectStatusBus;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.DeviceSettingInfo;
import com.message.module.utils.SettingXLinkHelper;
import com.message.module.utils.SettingXLinkUtil;
import com.welroLix.bean.DeviceListBean;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XLinkHelperUtil;
import com.zxing.encoding.EncodingHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingInfoActivity extends LbBaseActivity {
    private static final String TAG="SettingInfoActivity";
    private TextView verText, stateText, getwayText, ipText, macText;
    private String info,devicePwd;
    private String mac;
    /**
     * Last confirmed action: 0 none, 1 reboot, 2 restore, 3 update. onEvent(ConnectStatusBus) maps
     * 1, 2 and 3 to Handler messages 0, 2 and 4.
     */
    private int flag = 0;

    /**
     * initData sets this to true, so the else branches in the dialog listeners are not taken.
     */
    private boolean isXCould;

    private DevInfo devInfo;
    private String deviceId;
    private Dialog waitDialog, reBootDialog, reFactoryDialog;

    private ImageView qrImg;
    private ImageView mImageView;
    private Bitmap qrCodeBitmap;

    private final DaoLbDeviceUtil daoLbDeviceUtil=new DaoLbDeviceUtil();

    private Dialog updateDialog;
    private TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_info;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * update() sets this and nothing in this class resets it. Once true, any later version reply
     * without newer firmware shows the "already latest" toast.
     */
    private boolean isCheckVersion = false;

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);

        // Expects a serializable DevInfo under the key "devInfo"; deviceId and every request below
        // come from it.
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        deviceId = devInfo.getDevid();

        // The password comes from the local device DAO. When it is empty, no QR code is drawn and
        // no request is sent, so the labels keep their layout defaults.
        devicePwd=daoLbDeviceUtil.fromDeviceIdgetPwd(deviceId);

        isXCould = true;//固定是true
        initView();
        if (!TextUtils.isEmpty(devicePwd)) {
            // For device id D and password P, this gives the text "{deviceid=D;pwd=P}", which
            // becomes the QR code.
            String content="{deviceid="+deviceId+";pwd="+devicePwd+"}";
            createQrCode(content);
            getXData();
        }
    }




    /**
     * Sends a "get" message whose services block has an empty get_attribute. The device id appears
     * both at top level and in devices[0]. Any exception is printed and swallowed.
     */
    private void getXData() {
        try {
            String echo = "{\n" +
                    "\"msg_id\":123456,\n" +
                    "\"msg_type\":\"get\",\n" +
                    "\"device_id\":\"" + devInfo.getDevid() +"\",\n"+
                    "\"device_type\":1,\n" +
                    "\"devices\":[\n" +
                    " {\"device_id\":\"" + devInfo.getDevid() + "\",\"device_type\":1,\n"+
                    "  \"services\":{\n" +
                    "        \"get_attribute\":\"\"\n" +
                    "   }\n" +
                    " }\n" +
                    "]\n" +
                    "}\n";
            String cmd  = echo;
            Log.e("cmd",cmd);
            XLinkHelper.getInstance().postXLinkMessage(devInfo.getDevid(),cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getData(){
        String[] infos = info.split(";");
        if (infos.length > 0 || infos != null) {
            for (int i = 0; i < infos.length; i++) {
                String key = infos[i].substring(0, infos[i].indexOf("="));
                String value = infos[i].substring(infos[i].indexOf("=") + 1);

                if ("ip".equals(key)) {
                    ipText.setText(value);
                }

                if ("mac".equals(key)) {
                    macText.setText(value);
                    mac = value;
                }
                // The "wet" key fills the gateway label.
                if ("wet".equals(key)) {

                    getwayText.setText(value);
                }
                if ("ver".equals(key)) {
                    verText.setText("V2.0." + value);


                }
                // Status "200" means success, "1" fail and "3" error; any other value shows "...".
                if ("status".equals(key)) {

                    if ("200".equals(value)) {
                        stateText.setText(R.string.setting_info_state_success);
                    } else if ("1".equals(value)) {

                        stateText.setText(R.string.setting_info_state_fail);
                    } else if ("3".equals(value)) {

                        stateText.setText(R.string.setting_info_state_error);
                    } else {
                        stateText.setText("...");

                    }

                }
            }
        }
    }

    private void initView() {

        ipText = (TextView) findViewById(R.id.setting_info_ip_text);
        getwayText = (TextView) findViewById(R.id.setting_info_getway_text);
        macText = (TextView) findViewById(R.id.setting_info_mac_text);
        verText = (TextView) findViewById(R.id.setting_info_ver_text);
        stateText = (TextView) findViewById(R.id.setting_info_state_text);
        versionTv = (TextView) findViewById(R.id.setting_info_firmware_version_tv);

        qrImg = (ImageView)findViewById(R.id.qr_img);
        qrImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQrCode();
            }
        });

        // All four dialogs are built once here and reused each time reboot, restore or update
        // opens them.
        waitDialog = xLoadingDialog.createLoadingDialog(SettingInfoActivity.this);
        reBootDialog = new xToastCancelDialog().createDialog(SettingInfoActivity.this, R.string.setting_info_reboot, R.string.setting_info_reboot_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                if (isXCould) {
                    reBootDialog.dismiss();
                    waitDialog.show();

                    // Timeout: after 30 s, message 1 shows "reboot failed". A ConnectStatusBus
                    // event that arrives sooner sends message 0, which finishes the screen and
                    // removes this pending message 1.
                    mHandler.sendEmptyMessageDelayed(1, 30 * 1000);
                    SettingXLinkHelper.sendRestartDeviceMessage(SettingInfoActivity.this,devInfo.getDevid());//重启设备
                }
            }
        });
        reFactoryDialog = new xToastCancelDialog().createDialog(SettingInfoActivity.this, R.string.setting_info_restore, R.string.setting_info_restore_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                if (isXCould) {
                    reFactoryDialog.dismiss();
                    waitDialog.show();
                    // Message 0 fires after 3 s and calls goReboot whether or not the device
                    // reports anything.
                    mHandler.sendEmptyMessageDelayed(0, 3 * 1000);
                    SettingXLinkHelper.setDeviceRestore(SettingInfoActivity.this,devInfo.getDevid(),"cmd=6007;");//恢复出厂设置
                } else {
                    reFactoryDialog.dismiss();
                }
            }
        });

        updateDialog = new xToastCancelDialog().createDialog(SettingInfoActivity.this, R.string.setting_info_update, R.string.setting_info_update_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 3;
                // No timeout is scheduled for an update; the wait dialog is not shown, and the
                // screen finishes only via a ConnectStatusBus event that yields message 4.
                updateDialog.dismiss();
                if (isXCould) {
                    MyLog.e(TAG,"点击更新固件---yes:");
                    XLinkHelperUtil.getInstance().sendUpdateDevice(deviceId);
                } else {
                    MyLog.e(TAG,"点击更新固件---no:");
                }
            }
        });
    }

    private void showQrCode(){
        if (qrCodeBitmap!=null){
            AlertDialog dialog = new AlertDialog.Builder(SettingInfoActivity.this).create();
            dialog.show();
            Window window = dialog.getWindow();

            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is a square 95% of the display width; a 1080 px wide display gives 1026 x
            // 1026.
            lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
            lp.height = lp.width;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            mImageView = getImageView(qrCodeBitmap);
            dialog.setContentView(mImageView);
        }
    }



    private void createQrCode(String content){
        try {
            // Builds a 500 px QR bitmap. On WriterException, qrCodeBitmap stays null, so tapping
            // the image does nothing.
            qrCodeBitmap = EncodingHandler.createQRCode(content, 500);
            qrImg.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private ImageView getImageView(Bitmap bitmap) {
        ImageView iv = new ImageView(this);
        // FIT_XY stretches the bitmap to fill the square dialog inside a 20 px padding.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setPadding(20, 20, 20, 20);
        iv.setImageBitmap(bitmap);
        return iv;
    }

    /**
     * Messages 0, 2 and 4 are successes: each dismisses the wait dialog, calls goReboot and
     * removes its paired timeout (1, 3 or 5). Messages 1, 3 and 5 dismiss the dialog and toast the
     * matching failure.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    waitDialog.dismiss();
                    goReboot();
                    mHandler.removeMessages(1);
                    break;
                case 1://重启设备
                    waitDialog.dismiss();
                    xToast.makeText(SettingInfoActivity.this, R.string.setting_info_reboot_fail).show();
                    break;
                case 2:
                    waitDialog.dismiss();
                    goReboot();
                    mHandler.removeMessages(3);

                    break;
                case 3:
                    waitDialog.dismiss();
                    xToast.makeText(SettingInfoActivity.this, R.string.setting_info_restore_fail).show();
                    break;
                case 4://固件更新
                    waitDialog.dismiss();
                    goReboot();
                    mHandler.removeMessages(5);
                    break;
                case 5:
                    waitDialog.dismiss();
                    xToast.makeText(SettingInfoActivity.this, R.string.setting_info_update_fail).show();
                    break;
            }


        }

    };

    public void reboot(View v) {
        reBootDialog.show();

    }

    public void restore(View v) {
        reFactoryDialog.show();
    }

    public void update(View v) {

        updateDialog.show();
        isCheckVersion=true;//手动点击了更新按钮，如果没有更新的话提示当前版本是最新版本

    }

    public void goBack(View v) {
        finish();
    }


    /**
     * Returns the DevInfo to the caller with result code 8 and closes this screen.
     */
    private void goReboot(){
        Intent it = new Intent();
        Bundle b=new Bundle();
        b.putSerializable("devInfo",devInfo);
        it.putExtras(b);
        this.setResult(8, it);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Only message 108 is handled. The device_info and device_version checks are independent, so
     * one payload containing both strings runs both branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus event) {
        if (event == null) {
            return;
        }


        int message = event.getMessage();
        MyLog.e(TAG,"onEvent----message:"+message);

        if (message==108){
            final String pString = event.getContent();
            if (!TextUtils.isEmpty(pString)) {
                if (pString.contains("device_info")) {
                    // The subscriber already runs on the main thread, so runOnUiThread executes
                    // the runnable at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Assumes a non-empty devices list with device_info. A reply of another
                            // device is not shown, and a missing version or status leaves its label.
                            DeviceListBean deviceListBean = new Gson().fromJson(pString, DeviceListBean.class);
                            if (!deviceId.equals(deviceListBean.getDevice_id())) return;
                            ipText.setText(deviceListBean.getDevices().get(0).getServices().getDevice_info().getIp());
                            // The gateway label is filled from the reply's DNS field.
                            getwayText.setText(deviceListBean.getDevices().get(0).getServices().getDevice_info().getDns());
                            macText.setText(deviceListBean.getDevices().get(0).getServices().getDevice_info().getMac());
                            if (deviceListBean.getDevices().get(0).getServices().getDevice_version() != null)
                                verText.setText(deviceListBean.getDevices().get(0).getServices().getDevice_version().getG_version());
                            if (deviceListBean.getDevices().get(0).getServices().getOperation_status() != null)
                                stateText.setText(deviceListBean.getDevices().get(0).getServices().getOperation_status().getStatus()==1?"Successfully":"Fail");
                            Log.e("xcloudMsgCallBack", deviceListBean.getDevice_id() + ".." + deviceListBean.getDevices().get(0).getServices().getOperation_status());
                        }
                    });
                }
                if(pString.contains("device_version")){
                    DeviceSettingInfo deviceSettingInfo = SettingXLinkUtil.dealGetSettingInfoAction(this,pString);
                    // deviceVersion is null when parsing returns nothing or the reply names
                    // another device; in both cases the branch is skipped.
                    DeviceSettingInfo.DeviceVersion deviceVersion = deviceSettingInfo == null || !deviceId.equals(deviceSettingInfo.getDevice_id()) ? null : deviceSettingInfo.getDevice_version();
                    if(deviceVersion!=null ){
                        MyLog.e(TAG,"LbMessageBus--newestVersion:"+deviceVersion.getNet_g_version()+";currentVersion:"+deviceVersion.getG_version());

                        try {
                            // Versions are compared as floats. For example, net "1.5" and current
                            // "1.4" make the label read "V1.5" plus the new-version text and open
                            // the update dialog. Text that is not a number throws
                            // NumberFormatException, which the empty catch ignores, leaving the
                            // label unchanged.
                            float newestVersion = Float.parseFloat(deviceVersion.getNet_g_version());
                            float currentVersion = Float.parseFloat(deviceVersion.getG_version());
                            MyLog.e(TAG,"LbMessageBus--newestVersion:"+newestVersion+";currentVersion:"+currentVersion);

                            if(newestVersion>currentVersion) {
                                versionTv.setText("V" + deviceVersion.getNet_g_version()+getResources().getString(R.string.device_set_new_verson));
                            }else{
                                versionTv.setText("V" + deviceVersion.getG_version());
                            }

                            // A newer firmware opens the update dialog automatically, even without
                            // a tap on the update button.
                            if(newestVersion>currentVersion){
                                updateDialog.show();
                            }else{
                                //点击了版本号，提示当前版本是最新的
                                if(isCheckVersion) {
                                    Toast.makeText(this, getString(R.string.device_set_current_version_no_update), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }catch (Exception e){

                        }

                    }
                }
            }
        }

    }
    /**
     * Acts only when the uid is non-empty and both hParam and lParam are zero. With flag 0,
     * nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusBus event) {
        MyLog.e(TAG,"onEvent---设备状态变更-----------------------------");

        if (event == null) {
            return;
        }
        int status = event.getStatus();
        String device_uid = event.getDevice_uid();

        MyLog.e(TAG,"onEvent---设备状态变更--------------device_uid:"+device_uid+";status:"+status);

        if (!TextUtils.isEmpty(device_uid)) {
            int hParam = event.gethParam();
            int lParam = event.getlParam();

            if (hParam == 0 && lParam == 0) {
                switch (flag) {
                    case 1:
                        mHandler.sendEmptyMessage(0);
                        break;
                    case 2:
                        mHandler.sendEmptyMessage(2);
                        break;
                    case 3:
                        mHandler.sendEmptyMessage(4);
                        break;
                }

            }
        }
    }


}
