/*
 * Second cable step: it searches the local network for the device being added and saves the device
 * once it answers. When the activity is created, it registers as the XLinkHelper singleton's
 * callback, starts a one-second countdown on mHandler that broadcasts a discovery message every
 * fifth second, and starts a Timer that cycles the scan button's background. A reply naming the
 * device id stores the DaoLbDevice built in initData, stops both loops and shows the success
 * dialog. Reaching zero shows the failure dialog instead. Tearing down the view unregisters the
 * callback, stops both loops and dismisses any open dialog.
 */
package com.fenvebex.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.cam.DeviceConnectionCableActivity;
import com.fenvebex.cam.R;
import com.fenvebex.widget.xToastAddDeviceDialog;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.util.AddDeviceDialogUtils;
import com.fenvebex.util.TimeUtils;
import com.talvalia.tool.general.MyLog;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.welroLix.util.LogUtils;
import com.welroLix.util.WifiUtil;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 有线连接类型(2)
 */
public class DeviceConnectionCableSecondFragment extends BaseFragment implements XlinkCallBack {

    private DeviceConnectionCableActivity activity;
    @BindView(R.id.btn_scan)
    Button btnScan;
    //动画索引，
    private int animIndex = 0;
    /**
     * Created lazily in onActivityCreated and set back to null by stopAnim, so a later start gets
     * a fresh Timer.
     */
    private Timer animTimer;

    private int[] step5Anim;
    /**
     * Starting at 61 means the first tick shows 60 and broadcasts, and the failure branch runs on
     * the tick after the label reaches 0.
     */
    private int countSecond = 61;
    private XLinkHelper xLinkHelper;
    private xToastAddDeviceDialog addDeviceSuccessDialog;
    private xToastAddDeviceDialog addDeviceFailDialog;

    private DaoLbDevice daoLbDevice;//添加设备的时候数据

    private DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_cable_second;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        //初始化动画数据
        initAnim();
        xLinkHelper = XLinkHelper.getInstance();

        // Reads activity.mDevInfo, so onAttach must already have stored the host; the record is
        // only inserted once a matching reply arrives.
        daoLbDevice = new DaoLbDevice();
        daoLbDevice.setDeviceId(activity.mDevInfo.getDevid());
        daoLbDevice.setDevicePwd(activity.mDevInfo.getPassword());
        daoLbDevice.setDeviceName("Cam");
        daoLbDevice.setIsLan(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (DeviceConnectionCableActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_five_title));

        MyLog.e("mHandler", "-setCdkOrderCallBack------------------bobo6-------------------");
        // Replies reach xcloudMsgCallBack through the shared singleton until onDestroyView clears
        // it.
        XLinkHelper.getInstance().setCdkOrderCallBack(this);

        //开始发送设备搜索广播
        mHandler.sendEmptyMessage(0);

        if (animTimer == null) {
            animTimer = new Timer();
        }
        // Ticks every 300 ms from now, so the four frames repeat every 1.2 s.
        animTimer.scheduleAtFixedRate(new AnimTimerTask(), 0, 300);
    }

    private void initAnim() {
        //虚拟动画
        step5Anim = new int[4];
        step5Anim[0] = R.drawable.bind_device_anim_01;
        step5Anim[1] = R.drawable.bind_device_anim_02;
        step5Anim[2] = R.drawable.bind_device_anim_03;
        step5Anim[3] = R.drawable.bind_device_anim_04;
    }

    /**
     * 停止动画
     */
    private void stopAnim() {
        try {
            if (animTimer != null) {
                // cancel stops further ticks and purge drops the cancelled task; nulling the field
                // lets onActivityCreated create a new Timer.
                animTimer.cancel();
                animTimer.purge();
                animTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopXLink() {
        if (mHandler != null) {
            // Passing null removes every pending message, which halts the countdown because each
            // tick schedules the next one.
            mHandler.removeCallbacksAndMessages(null);
        }
        stopAnim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw", "--onDestroyView2--");

        MyLog.e("cabel","-setCdkOrderCallBack------------------bobo10-------------------");
        // Cleared first so the singleton stops calling into this fragment once its view is gone.
        XLinkHelper.getInstance().setCdkOrderCallBack(null);

        if (activity != null) {
            // Puts back the title string that the first cable step uses.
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
     * Each what==0 message either ends the search or decrements, broadcasts when the new value is
     * a multiple of 5, labels the scan button and reschedules itself one second later. Trace: 61
     * becomes 60 and broadcasts at once, then 55, 50 and so on down to 0, which makes 13
     * broadcasts; the following tick shows the failure dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (countSecond == 0) {
                    LogUtils.e("djw", "---60S完了---");
                    showAddDeviceFailDialog(activity);
                    stopXLink();
                } else {
                    LogUtils.e("djw", "---countSecond---" + countSecond);
                    countSecond--;
                    if (countSecond % 5 == 0) {
                        LogUtils.e("djw", "====正在发送搜索设备广播 countSecond==" + countSecond);
                        sendWifiSyncTime();
                    }
                    if (btnScan != null)
                        btnScan.setText(countSecond + "s");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 使用socket 广播的方式 同步时间
     */
    private void sendWifiSyncTime() {

        // The JSON uses the current time in whole seconds for both msg_id and timestamp, plus the
        // time zone and a dst flag of on or off.
        String hostAddress = WifiUtil.getLocalIpAddress(activity);

        long l = System.currentTimeMillis();

        String dst = "off";
        if (TimeUtils.getIsDaylightTime()) {
            dst = "on";
        }
        //JSON消息串格式如下：
        String msg = "{\n" +
                "    \"msg_id\":" + (l / 1000) + ",\n" +
                "    \"msg_type\":\"lan_discovery\",\n" +
                "    \"timestamp\":\"" + (l / 1000) + "\",\n" +
                "    \"timezone\":\"" + TimeUtils.getTimeZone() + "\",\n" +
                "    \"dst\":\"" + dst + "\"\n" +
                "}";
        xLinkHelper.broadcastXLink(hostAddress, msg);
    }

    @Override
    public void xcloudMsgCallBack(int nMsg, int hParam, int lParam, String pString, int nStringLen) {

        LogUtils.e("djw-- 回调", "nMsg " + nMsg + "---hParam " + hParam + "---lParam "
                + lParam + "---pString " + pString + "---nStringLen " + nStringLen);


        //判断搜索设备事件
        if (nMsg == 110) {
            //搜索设备命令回复
            if (TextUtils.isEmpty(pString)) {
                return;
            }
            try {
                // Matching is a plain substring search for the device id. A null mDevInfo or id
                // throws, is logged below, and leaves the countdown running.
                if (pString.contains(activity.mDevInfo.getDevid())) {
                    //说明当前被搜索到了，也就是添加成功，把搜索到的设备信息保存
                    LogUtils.e("djw", "搜索到该设备了----pString==" + pString);

                    // If the insert throws, the catch skips stopping and the dialog, so the search
                    // goes on.
                    daoLbDeviceUtil.insertMyDevice(daoLbDevice);
                    //关闭这个
                    stopXLink();

                    // The dialog is posted to the UI thread rather than shown on the callback's
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddDeviceSuccessDialog(activity, activity.mDevInfo);
                        }
                    });


                }
            } catch (Exception e) {
                LogUtils.e("djw", "Exception pString==" + pString);

            }

        }
    }

    /**
     * Builds the dialog once and reuses it, and resets its text and icon on each show. A null
     * activity, or a null result from AddDeviceDialogUtils, makes the call do nothing.
     */
    public void showAddDeviceSuccessDialog(final Activity activity, DevInfo devInfo) {
        if (activity == null) {
            return;
        }
        if (addDeviceSuccessDialog == null) {
            addDeviceSuccessDialog = AddDeviceDialogUtils.showAddDeviceSuccessDialog(activity, devInfo);
        }
        if (addDeviceSuccessDialog != null) {
            addDeviceSuccessDialog.show();
            addDeviceSuccessDialog.setTipContent(activity.getString(R.string.connection_type_cable_second_add_device_success));
            addDeviceSuccessDialog.setTipImage(R.drawable.icon_ok);
        }
    }

    /**
     * Uses the same create-once-and-reuse pattern as the success dialog, with the failure text and
     * icon.
     */
    public void showAddDeviceFailDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        if (addDeviceFailDialog == null) {
            addDeviceFailDialog = AddDeviceDialogUtils.showAddDeviceFailDialog(activity);
        }
        if (addDeviceFailDialog != null) {
            addDeviceFailDialog.show();
            addDeviceFailDialog.setTipContent(activity.getString(R.string.connection_type_cable_second_add_device_fail));
            addDeviceFailDialog.setTipImage(R.drawable.icon_fail);

        }
    }

    /**
     * Runs on the Timer thread and posts each frame change to the UI thread; animIndex goes 0, 1,
     * 2, 3 and then wraps to 0.
     */
    class AnimTimerTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (btnScan != null)
                        btnScan.setBackgroundResource(step5Anim[animIndex]);
                    animIndex++;
                    if (animIndex == 4) {
                        animIndex = 0;
                    }
                }
            });
        }

    }
}
