/*
 * Runs the sound-based Wi-Fi provisioning step. It reads the network name and password, and finds
 * the network's security mode in the Wi-Fi scan results. It then starts a native smart-connection
 * session and plays the encoded credentials as audio three times. Meanwhile it broadcasts a LAN
 * discovery message with time and time zone every 500 ms. When the third play ends, broadcasting
 * stops and the screen returns to idle. A discovery callback naming the expected device id saves
 * the device and shows a success dialog.
 */
package com.fenvebex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.cam.DeviceConnectionWifiActivity;
import com.fenvebex.cam.R;
import com.fenvebex.widget.xToastAddDeviceDialog;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.util.AddDeviceDialogUtils;
import com.fenvebex.util.TimeUtils;
import com.talvalia.tool.general.MyLog;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.velrovel.lib.util.LogUtil;
import com.welroLix.util.LogUtils;
import com.welroLix.util.WifiUtil;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;

import java.util.List;

import mediatek.android.IoTManager.IoTManagerNative;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * Implements VoicePlayerListener to chain audio plays, and XlinkCallBack to receive discovery
 * messages.
 */
public class DeviceConnectionWifiFourthFragment extends BaseFragment implements VoicePlayerListener, XlinkCallBack {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.img_sound_anim)
    ImageView imgSoundAnim;

    /**
     * Taken from the image each time sendSound sets the sending drawable; stopSendSound stops it.
     */
    private AnimationDrawable animationDrawable;

    private String wifiName;
    private String wifiPwd;

    private DeviceConnectionWifiActivity activity;
    private VoicePlayer player;
    @BindView(R.id.text_sound_anim)
    TextView textSoundAnim;
    @BindView(R.id.text_tip_three)
    TextView textTipThree;
    @BindView(R.id.text_tip_one)
    TextView textTipOne;
    @BindView(R.id.text_tip_two)
    TextView textTipTwo;

    /**
     * Counts plays in the current round; createAudio increments it and onPlayEnd ends the round at
     * 3.
     */
    private int playCount = 0;
    /**
     * True from sendSound until stopSendSound; while true, both buttons in onViewClicked do
     * nothing.
     */
    private boolean isPlaying = false;

    public static DeviceConnectionWifiFourthFragment newInstance(String param1, String param2) {
        DeviceConnectionWifiFourthFragment fragment = new DeviceConnectionWifiFourthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a DeviceConnectionWifiActivity.
        activity = (DeviceConnectionWifiActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_third_title));
        // Order matters. ioTManager must exist before sendSound, and xLinkHelper before message 2
        // runs. getWifiInfo sets mAuthMode before sendSound passes it on, and sendSound runs
        // initPlayer before createAudio calls player.play.
        ioTManager = new IoTManagerNative();
        ioTManager.InitSmartConnection();
        xLinkHelper = XLinkHelper.getInstance();
        MyLog.e("broadcast","-setCdkOrderCallBack------------------bobo8-------------------");
        xLinkHelper.setCdkOrderCallBack(this);
        //获取Wifi信息
        getWifiInfo();
        autoSetAudioVolume();
        // Creating the player here makes the initPlayer call inside sendSound a no-op.
        initPlayer();
        sendSound();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_wifi_fourth;
    }

    @Override
    protected void initData() {
        // Keys match newInstance: param1 is the network name and param2 its password. getWifiInfo,
        // sendSound and createAudio all read these fields.
        wifiName = getArguments().getString(ARG_PARAM1);
        wifiPwd = getArguments().getString(ARG_PARAM2);
        LogUtils.e("djw", "--wifiName--" + wifiName);
        // Only whether a password is present is logged, never its text.
        LogUtils.e("djw", "--wifiPwd--" + (wifiPwd == null ? "null" : "***"));
        // Built from the host's mDevInfo, but stored only when a discovery callback mentions this
        // device id.
        daoLbDevice = new DaoLbDevice();
        daoLbDevice.setDeviceId(activity.mDevInfo.getDevid());
        daoLbDevice.setDevicePwd(activity.mDevInfo.getPassword());
        daoLbDevice.setDeviceName("Cam");
        daoLbDevice.setIsLan(false);
    }

    /*更改声音大小*/
    public void autoSetAudioVolume() {
        AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A factor of 1 sets the music stream to its maximum; with a maximum of 15, (int)(1 * 15)
        // gives 15. Flags 0 means no volume UI is shown.
        float volumePercentage = 1;
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (volumePercentage * maxVolume), 0);
    }

    private IoTManagerNative ioTManager;

    private void getWifiInfo() {
        WifiManager mainWifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // If Wi-Fi is off or the name is empty, the method returns without setting mAuthMode,
        // which keeps its default 0.
        if (!mainWifi.isWifiEnabled()) {
            return;
        }

        int ssids_length = wifiName.length();
        if (ssids_length == 0) {
            return;
        }

        // The length is taken before stripping, so "\"Home\"" (length 6) becomes substring(1, 5),
        // which is "Home".
        if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
            wifiName = wifiName.substring(1, ssids_length - 1);
        }

        List<ScanResult> mScanResults = mainWifi.getScanResults();
        for (int i = 0; i < mScanResults.size(); i++) {
            ScanResult mScanResult = mScanResults.get(i);
            if (mScanResult.SSID.equals(wifiName)) {
                boolean wpa_psk = mScanResult.capabilities.contains("WPA-PSK");
                boolean wp_2psk = mScanResult.capabilities.contains("WPA2-PSK");
                boolean wpa_eap = mScanResult.capabilities.contains("WPA-EAP");
                boolean wpa_2eap = mScanResult.capabilities.contains("WPA2-EAP");

                // WEP is checked first, and combined modes before single ones. For example,
                // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" contains both PSK names and yields
                // AuthModeWPA1PSKWPA2PSK, not AuthModeWPA2PSK. "WPA2-PSK" does not contain
                // "WPA-PSK", so those two tests are independent.
                if (mScanResult.capabilities.contains("WEP")) {
                    mAuthString = "OPEN-WEP";
                    mAuthMode = AuthModeOpen;
                    break;
                } else if (wpa_psk && wp_2psk) {
                    mAuthString = "WPA-PSK WPA2-PSK";
                    mAuthMode = AuthModeWPA1PSKWPA2PSK;
                    break;
                } else if (wp_2psk) {
                    mAuthString = "WPA2-PSK";
                    mAuthMode = AuthModeWPA2PSK;
                    break;
                } else if (wpa_psk) {
                    mAuthString = "WPA-PSK";
                    mAuthMode = AuthModeWPAPSK;
                    break;
                } else if (wpa_eap && wpa_2eap) {
                    mAuthString = "WPA-EAP WPA2-EAP";
                    mAuthMode = AuthModeWPA1WPA2;
                    break;
                } else if (wpa_2eap) {
                    mAuthString = "WPA2-EAP";
                    mAuthMode = AuthModeWPA2;
                    break;
                } else if (wpa_eap) {
                    mAuthString = "WPA-EAP";
                    mAuthMode = AuthModeWPA;
                    break;
                } else {
                    mAuthString = "OPEN";
                    mAuthMode = AuthModeOpen;
                }

            }
        }
        // If no scan entry matched, mAuthString is still null, and the log shows "null".
        Log.e("djw", "Auth Mode = " + mAuthString);
    }

    private byte mAuthMode;
    private String mAuthString;
    private DaoLbDevice daoLbDevice;
    /**
     * Byte codes handed to StartSmartConnection; only the one chosen by getWifiInfo is used.
     */
    private byte AuthModeOpen = 0;
    private byte AuthModeWPA = 3;
    private byte AuthModeWPAPSK = 4;
    private byte AuthModeWPA2 = 6;
    private byte AuthModeWPA2PSK = 7;
    private byte AuthModeWPA1WPA2 = 8;
    private byte AuthModeWPA1PSKWPA2PSK = 9;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    //结束配对
                    stopSendSound();
                    break;
                case 2:
                    //发送交互指令
                    sendWifiSyncTime();
                    sendEmptyMessageDelayed(2, 500);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    static {
        // Loaded once, when the class is first initialised; if the library is missing, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("voiceRecog");
    }

    /**
     * Enters the sending state: swaps the tips, hides the retry hints, starts the animation and
     * resets playCount. It then starts the native session with the mode found by getWifiInfo,
     * plays the first audio and starts the broadcast loop. Tapping the image calls this again to
     * retry.
     */
    public void sendSound() {
        textTipOne.setText(activity.getString(R.string.connection_type_wifi_fourth_tip_three));
        textTipTwo.setText(activity.getString(R.string.connection_type_wifi_fourth_tip_four));
        textTipThree.setVisibility(View.GONE);
        textSoundAnim.setVisibility(View.GONE);
        imgSoundAnim.setImageDrawable(activity.getResources().getDrawable(R.drawable.send_sound_wifi_new));
        // The cast requires the drawable to be an AnimationDrawable resource, otherwise it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) imgSoundAnim.getDrawable();
        animationDrawable.start();
        isPlaying = true;
        playCount = 0;
        // The password is replaced by *** in this log line.
        Log.e("setWifi..........", wifiName + "  ***  FF:FF:FF:FF:FF:FF   " + mAuthMode);
        ioTManager.StartSmartConnection(wifiName, wifiPwd, "FF:FF:FF:FF:FF:FF", mAuthMode);
        initPlayer();
        createAudio();
        // Starts the message-2 loop at once; stopXLink or onDestroyView ends it.
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Restores the idle tips and the tap-to-send image; clearing isPlaying re-enables both
     * buttons.
     */
    private void stopSendSound() {
        textTipOne.setText(activity.getString(R.string.connection_type_wifi_fourth_tip_one));
        textTipTwo.setText(activity.getString(R.string.connection_type_wifi_fourth_tip_two));
        textTipThree.setVisibility(View.VISIBLE);
        textSoundAnim.setVisibility(View.VISIBLE);
        imgSoundAnim.setImageDrawable(activity.getResources().getDrawable(R.drawable.sound_send_btn));
        isPlaying = false;
        if (ioTManager != null) ioTManager.StopSmartConnection();
        if (null != animationDrawable) animationDrawable.stop();
    }

    private void initPlayer() {
        // Builds the player only once; later calls do nothing until onDestroyView sets it back to
        // null.
        if (player == null) {
            player = new VoicePlayer();
            player.setListener(this);
            int[] freq = new int[]{15000, 15200, 15400, 15600, 15800, 16000, 16200, 16400, 16600, 16800, 17000, 17200, 17400, 17600, 17800, 18000, 18200, 18400, 18600};
            player.setFreqs(freq);
            // The path is built from the external storage root.
            String tempSoundDir = Environment.getExternalStorageDirectory() + "/xipc/player_out.wav";
            player.setWavPlayer(tempSoundDir);
            player.mixAssetWav(activity.getAssets(), "Global.wav", 0.5f, 1000);
        }
    }

    private void createAudio() {
        // Incremented before playing, so the count is already 1 while the first play runs.
        playCount++;
        // Name and password are encoded again on every play.
        String encodeData = DataEncoder.encodeSSIDWiFi(wifiName, wifiPwd);
        LogUtil.e("djw", "encodeData--- encode to :" + (encodeData == null ? "null" : "***"));
        player.play(encodeData, 1, 200);
    }


    @Override
    public void onPlayStart(VoicePlayer voicePlayer) {
        LogUtils.e("djw", "----onPlayStart----");
    }

    @Override
    public void onPlayEnd(VoicePlayer voicePlayer) {
        LogUtils.e("djw", "----onPlayEnd----" + playCount);
        // Trace: sendSound resets the count to 0 and createAudio raises it to 1. The ends of plays
        // 1 and 2 start another play, so the third end sees 3, resets the count and calls
        // stopXLink. That gives exactly three plays per round.
        if (playCount == 3) {
            playCount = 0;
            stopXLink();
        } else {
            createAudio();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw", "--onDestroyView4--");
        // Stops a running player so audio does not continue after the view is gone.
        if (player != null && !player.isStopped()) {
            player.stop();
            player = null;
        }
        if (activity != null) activity.setTitle(activity.getString(R.string.connection_type_wifi_third_title));
        // Dropping all pending messages ends the broadcast loop, so no broadcast fires after the
        // view is destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        // Only stopped if still sending, since stopSendSound already stops the session otherwise.
        if (isPlaying && ioTManager != null) ioTManager.StopSmartConnection();
        // Unregisters the callback so discovery messages no longer reach this fragment.
        if (xLinkHelper != null) xLinkHelper.setCdkOrderCallBack(null);
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
    }

    @OnClick({R.id.btn_next, R.id.img_sound_anim})
    public void onViewClicked(View view) {
        // Both actions run only when not sending: Next adds the fifth step, and an image tap
        // starts a new round.
        switch (view.getId()) {
            case R.id.btn_next:
                if (!isPlaying) {
                    activity.addFragment(new DeviceConnectionWifiFifthFragment(), DeviceConnectionWifiFifthFragment.class.getSimpleName());
                }
                break;
            case R.id.img_sound_anim:
                if (!isPlaying) {
                    sendSound();
                }
                break;
        }
    }

    private DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    private XLinkHelper xLinkHelper;

    /* 发送对时 */
    private void sendWifiSyncTime() {
        // The device's local IP address is passed to broadcastXLink along with the JSON.
        String serverIp = WifiUtil.getLocalIpAddress(activity);
        long time = System.currentTimeMillis();
        int second = TimeUtils.getIsDaylightTime() ? 1 : 0;
        // msg_id and timestamp both carry seconds since the epoch; for example, 1234567890123 ms
        // becomes 1234567890. dst is "on" when TimeUtils reports daylight time.
        String xLinkJson = "{\n" + "    \"msg_id\":"
                + time / 1000 + ",\n" +
                "    \"msg_type\":\"lan_discovery\",\n" +
                "    \"timestamp\":\"" + time / 1000 + "\",\n" + //当前时间戳
                "    \"timezone\":\"" + TimeUtils.getTimeZone() + "\",\n" + //时区
                "    \"dst\":\"" + (second == 1 ? "on" : "off") + "\"\n" + //是否支持夏令时
                "}";
        LogUtils.e("djw", "发送局域网搜索设备广播---json---" + xLinkJson);
        xLinkHelper.broadcastXLink(serverIp, xLinkJson);
    }

    private void stopXLink() {
        if (mHandler != null) {
            // Queues message 1 and then removes any pending message 2, so the loop stops and
            // stopSendSound runs on the handler's thread.
            mHandler.sendEmptyMessage(1);
            mHandler.removeMessages(2);
        }
    }

    @Override
    public void xcloudMsgCallBack(int nMsg, int hParam, int lParam, String pString, int nStringLen) {
        LogUtils.e("djw-- 回调", "nMsg " + nMsg + "---hParam " + hParam + "---lParam " + lParam + "---pString " + pString + "---nStringLen " + nStringLen);
        if (nMsg != 110) {//局域网设备发现消息状态
            return;
        }
        if (TextUtils.isEmpty(pString)) return;
        try {
            // A substring test for the device id. On a match it saves the record, stops the
            // broadcast and the player, and shows the dialog. Exceptions such as a null mDevInfo
            // are caught and only logged.
            if (pString.contains(activity.mDevInfo.getDevid())) {
                LogUtils.e("djw", "该设备时候已经搜索到了----pString==" + pString);
                //把数据存进去
                daoLbDeviceUtil.insertMyDevice(daoLbDevice);
                stopXLink();
                if (player != null && !player.isStopped()) {
                    player.stop();
                    player = null;
                }
                // The dialog touches views, so it is posted to the UI thread instead of being
                // shown from the callback's thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAddDeviceSuccessDialog(activity, activity.mDevInfo);
                    }
                });
            }
        } catch (Exception ex) {
            LogUtils.e("djw", "Exception pString==" + ex.getMessage());
        }
    }

    private xToastAddDeviceDialog successDialog;

    /**
     * The dialog is created once and reused, and the parameter shadows the activity field. Its
     * text and image are set again after each show.
     */
    public void showAddDeviceSuccessDialog(Activity activity, DevInfo devInfo) {
        if (activity == null) return;
        if (successDialog == null) {
            successDialog = AddDeviceDialogUtils.showAddDeviceSuccessDialog(activity, devInfo);
        }
        if (null != successDialog) {
            successDialog.show();
            successDialog.setTipContent(activity.getString(R.string.connection_type_cable_second_add_device_success));
            successDialog.setTipImage(R.drawable.icon_ok);
        }
    }
}
