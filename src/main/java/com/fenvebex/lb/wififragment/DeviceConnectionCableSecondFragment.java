/*
 * Runs the waiting step of the cable flow. Once the host activity is created, a Handler counts
 * down one tick per second from 61 and sends a LAN discovery broadcast through XLinkHelper on
 * every fifth tick, while a Timer cycles four frames on the scan button. A callback with code 110
 * whose text contains the selected device id stores the prepared device record, stops both loops
 * and shows the success dialog; if the countdown reaches zero first, the fail dialog shows
 * instead. onDestroyView stops both loops and closes any open dialog.
 */
package com.fenvebex.lb.wififragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.fenvebex.cam.DeviceConnectionCableActivity;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.util.AddDeviceDialogUtils;
import com.fenvebex.util.TimeUtils;
import com.fenvebex.widget.xToastAddDeviceDialog;
import com.talvalia.tool.general.MyLog;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.welroLix.util.LogUtils;
import com.welroLix.util.WifiUtil;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceConnectionCableSecondFragment extends BaseFragment implements XlinkCallBack {
    private DeviceConnectionCableActivity activity;
    /**
     * Index of the next frame in step5Anim; AnimTimerTask keeps it in 0..3.
     */
    private int animIndex = 0;
    /**
     * Ticks left; starting at 61 makes the first tick show 60s and broadcast at once.
     */
    private int countSecond = 61;
    private xToastAddDeviceDialog addDeviceSuccessDialog;
    private xToastAddDeviceDialog addDeviceFailDialog;
    @BindView(R.id.btn_scan)
    Button btnScan;
    private int[] step5Anim;
    /**
     * Null until onActivityCreated creates it, and null again after stopAnim, because a cancelled
     * Timer cannot take new tasks.
     */
    private Timer animTimer;
    private XLinkHelper xLinkHelper;
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    private DaoLbDevice daoLbDevice;

    /**
     * Each message 0 is one tick. The handler reposts itself, so one send starts a chain that runs
     * until removeCallbacksAndMessages clears it.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if ( msg.what == 0 ){
                // Zero means no tick found a match. Traced from 61, broadcasts go out at 60, 55
                // and so on down to 0, thirteen in all, and this branch runs on the tick after
                // that.
                if ( countSecond == 0 ){
                    LogUtils.e("djw","---60S完了---");
                    //60秒后停止发送，显示添加失败弹窗
                    showAddDeviceFailDialog(activity);
                    stopXLink();
                } else {
                    LogUtils.e("djw","---countSecond---" + countSecond);
                    countSecond --;
                    //每间隔5S发送一次局域网搜索
                    if ( countSecond %5 == 0 ){
                        LogUtils.e("djw","====正在发送搜索设备广播 countSecond==" + countSecond);
                        sendWifiSyncTime();
                    }
                    if ( btnScan != null ){
                        btnScan.setText(countSecond + "s");
                    }
                    // Schedules the next tick one second later; the zero branch skips this, which
                    // ends the chain.
                    sendEmptyMessageDelayed(0,1000);

                }
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void initData() {
        initAnim();
        xLinkHelper = XLinkHelper.getInstance();
        daoLbDevice = new DaoLbDevice();
        // Reads the device id and password from the activity's mDevInfo, which must already be set
        // when initData runs.
        daoLbDevice.setDeviceId(activity.mDevInfo.getDevid());
        daoLbDevice.setDevicePwd(activity.mDevInfo.getPassword());
        daoLbDevice.setDeviceName("Cam");
        daoLbDevice.setIsLan(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_cable_second;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DeviceConnectionCableActivity) context;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_five_title));

        MyLog.e("mHandler","-setCdkOrderCallBack------------------bobo6-------------------");

        // Sends the first tick with no delay, so the first broadcast goes out at once.
        mHandler.sendEmptyMessage(0);
        if(animTimer == null){
            animTimer = new Timer();
        }
        // Frames change every 300 ms, so one cycle of four frames takes 1.2 s.
        animTimer.scheduleAtFixedRate(new AnimTimerTask(), 0, 300);
    }
    private void initAnim(){
        step5Anim = new int[4];
        step5Anim[0] = R.drawable.bind_device_anim_01;
        step5Anim[1] = R.drawable.bind_device_anim_02;
        step5Anim[2] = R.drawable.bind_device_anim_03;
        step5Anim[3] = R.drawable.bind_device_anim_04;
    }

    /**
     * Cancels and drops the frame timer; purge removes its cancelled tasks, and the null makes
     * onActivityCreated build a fresh timer.
     */
    private void stopAnim(){
        try {
            if (animTimer != null) {
                animTimer.cancel();
                animTimer.purge();
                animTimer = null;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 停止搜索
     */
    private void stopXLink() {
        // Removing every message ends the tick chain, so no more broadcasts or fail dialog follow;
        // countSecond keeps its value.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stopAnim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw","--onDestroyView2--");

        MyLog.e("cabel","-setCdkOrderCallBack------------------bobo10-------------------");

        if (activity != null) {
            // Puts back the step-one title that the first fragment set.
            activity.setTitle(activity.getString(R.string.connection_type_wifi_one_title));
        }
        stopXLink();
        if (addDeviceSuccessDialog != null && addDeviceSuccessDialog.isShowing()) {
            addDeviceSuccessDialog.dismiss();
        }
        if (addDeviceFailDialog != null && addDeviceFailDialog.isShowing()) {
            addDeviceFailDialog.dismiss();
        }
    }


    /**
     * 用局域网发送设备广播对时，然后搜索设备
     */
    private void sendWifiSyncTime() {
        //设备wifi 获取时间
        String phoneIp = WifiUtil.getLocalIpAddress(activity);
        // Cut to whole seconds below, so 12345678 ms becomes 12345.
        long time = System.currentTimeMillis();
        TimeUtils.getIsDaylightTime();
        time = time / 1000;
        String dst = TimeUtils.getIsDaylightTime() ? "on" : "off";

        // msg_id holds the seconds as a JSON number and timestamp holds the same value as a
        // string; dst is on or off from TimeUtils.getIsDaylightTime.
        String syntime = "{\n" +
                "    \"msg_id\":" + time + ",\n" +
                "    \"msg_type\":\"lan_discovery\",\n" +
                "    \"timestamp\":\"" + time + "\",\n" +
                "    \"timezone\":\"" + TimeUtils.getTimeZone() + "\",\n" +
                "    \"dst\":\"" + dst + "\"\n" +
                "}";

        String msg = syntime;
        // Sends the JSON as a broadcast tied to the phone's local IP address.
        xLinkHelper.broadcastXLink(phoneIp, msg);
    }
    /**
     * Runs on the Timer's thread and posts each frame change to the UI thread, where views must be
     * touched, so animIndex changes only on the UI thread.
     */
    class AnimTimerTask extends TimerTask {

        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if ( btnScan != null ){
                        btnScan.setBackgroundResource(step5Anim[animIndex]);
                    }
                    animIndex ++;
                    if ( animIndex == 4 ){
                        animIndex = 0;
                    }
                }
            });
        }

    }

    /**
     * Only code 110 is handled; other codes are just logged.
     */
    @Override
    public void xcloudMsgCallBack(int nMsg, int hParam, int lParam, String pString, int nStringLen) {
        LogUtils.e("djw-- 回调","nMsg " + nMsg + "---hParam " + hParam + "---lParam "+ lParam + "---pString " + pString + "---nStringLen " + nStringLen);
        switch ( nMsg ){
            case 110:
                if ( TextUtils.isEmpty(pString) ){
                    return;
                }
                // The match is a substring test on the device id. Any exception from the test, the
                // insert or the stop is logged with pString and dropped.
                try {
                    //当回调中包含该设备，则停止搜索，加入到数据库并显示添加成功弹窗
                    if ( pString.contains(activity.mDevInfo.getDevid()) ){
                        LogUtils.e("djw","搜索到该设备了----pString==" + pString);
                        daoLbDeviceUtil.insertMyDevice(daoLbDevice);

                        stopXLink();

                        // Goes through runOnUiThread so the dialog appears on the main thread,
                        // whatever thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                showAddDeviceSuccessDialog(activity, activity.mDevInfo);
                            }
                        });

                    }
                } catch (Exception e) {
                    LogUtils.e("djw","Exception pString==" + pString);
                }
                break;
        }
    }

    /**
     * Does nothing without an activity. Otherwise it builds the dialog once, then shows it and
     * sets its text and icon on each call.
     */
    public void showAddDeviceSuccessDialog(Activity mActivity, DevInfo devInfo) {
        if (mActivity == null) {
            return;
        }
        if (addDeviceSuccessDialog == null) {
            addDeviceSuccessDialog = AddDeviceDialogUtils.showAddDeviceSuccessDialog(mActivity, devInfo);
        }
        if (addDeviceSuccessDialog != null) {
            addDeviceSuccessDialog.show();
            addDeviceSuccessDialog.setTipContent(mActivity.getString(R.string.connection_type_cable_second_add_device_success));
            addDeviceSuccessDialog.setTipImage(R.drawable.icon_ok);
        }
    }

    /**
     * Same build-once-and-reuse pattern as the success dialog, with the fail text and icon.
     */
    public void showAddDeviceFailDialog(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        if (addDeviceFailDialog == null) {
            addDeviceFailDialog = AddDeviceDialogUtils.showAddDeviceFailDialog(mActivity);
        }
        if (addDeviceFailDialog != null) {
            addDeviceFailDialog.show();
            addDeviceFailDialog.setTipContent(mActivity.getString(R.string.connection_type_cable_second_add_device_fail));
            addDeviceFailDialog.setTipImage(R.drawable.icon_fail);
        }
    }
}
