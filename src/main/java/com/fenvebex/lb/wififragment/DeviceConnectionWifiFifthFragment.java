/*
 * Runs the last WiFi step. One second after the host activity is created, a Handler counts down
 * one tick per second from 61, showing the seconds in text_time and sending a LAN discovery
 * broadcast through XLinkHelper on every fifth tick, while a frame animation plays on img_anim. A
 * callback with code 110 whose text contains the selected device id saves mDevInfo through Device,
 * stops the countdown and animation, and shows the success dialog. If the countdown reaches zero
 * first, the fail dialog shows. onDestroyView stops both and closes any open dialog.
 */
package com.fenvebex.lb.wififragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvebex.cam.DeviceConnectionWifiActivity;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.Device;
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

public class DeviceConnectionWifiFifthFragment extends BaseFragment implements XlinkCallBack {
    private static final String TAG = "DeviceConnectionWifiFif";
    private DeviceConnectionWifiActivity activity;
    @BindView(R.id.img_anim)
    ImageView imgBg;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.text_time)
    TextView textTime;
    /**
     * Starting at 61, the first tick, one second in, shows 60s and broadcasts. Later broadcasts
     * follow at 55, 50 and so on down to 0, and the fail branch runs on the tick after that, about
     * 62 s in.
     */
    private int countSecond = 61;
    private Device device;
    private XLinkHelper xLinkHelper;
    private xToastAddDeviceDialog addDeviceSuccessDialog;
    private xToastAddDeviceDialog addDeviceFailDialog;

    /**
     * Message 0 is one tick. The handler reposts itself, so the chain lasts until stopXLink
     * removes all its messages.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if ( msg.what == 0 ){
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
                    if ( textTime != null ){
                        textTime.setText(countSecond + "s");
                    }
                    // Not reached once countSecond is zero, which ends the chain.
                    sendEmptyMessageDelayed(0,1000);
                }
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_wifi_fifth;
    }

    @Override
    protected void initData() {
        device = new Device(activity);
        xLinkHelper = XLinkHelper.getInstance();

        // Reads mDevInfo here, so it must already be set on the activity when initData runs.
        LogUtils.e("djw","devInfo----------" + activity.mDevInfo.getDevid() );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DeviceConnectionWifiActivity) context;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyLog.e(TAG,"-setCdkOrderCallBack------------------bobo4-------------------");
        activity.setTitle(activity.getString(R.string.connection_type_wifi_five_title));

        //每1S倒计时一次，每5S发送一次设备搜索广播，直到搜索到设备
        mHandler.sendEmptyMessageDelayed(0,1000);
        initAnimation();
    }

    private void initAnimation(){
        imgBg.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_loading));
        // The cast needs anim_loading to be a frame animation drawable; start then plays its
        // frames.
        animationDrawable = (AnimationDrawable) imgBg.getDrawable();
        animationDrawable.start();
    }


    /**
     * 停止搜索
     */
    private void stopXLink() {
        // Stops the frames, removes every pending tick and sets countSecond to 0, so the countdown
        // ends at zero.
        if (animationDrawable != null){
            animationDrawable.stop();
        }
        if ( mHandler != null ){
            mHandler.removeCallbacksAndMessages(null);
        }
        countSecond = 0;
    }

    /**
     * 用局域网发送设备广播对时，然后搜索设备
     */
    private void sendWifiSyncTime() {
        //设备wifi 获取时间
        String phoneIp = WifiUtil.getLocalIpAddress(activity);
        // Cut to whole seconds below, so 12345678 ms becomes 12345; that value is used for both
        // msg_id and timestamp.
        long time = System.currentTimeMillis();
        TimeUtils.getIsDaylightTime();
        time = time / 1000;
        String dst = TimeUtils.getIsDaylightTime() ? "on" : "off";

        // msg_id is written as a JSON number and timestamp as a string; dst is on or off from
        // TimeUtils.getIsDaylightTime.
        String syntime = "{\n" +
                "    \"msg_id\":" + time + ",\n" +
                "    \"msg_type\":\"lan_discovery\",\n" +
                "    \"timestamp\":\"" + time + "\",\n" +
                "    \"timezone\":\"" + TimeUtils.getTimeZone() + "\",\n" +
                "    \"dst\":\"" + dst + "\"\n" +
                "}";

        String msg = syntime;
        LogUtils.e("djw","发送局域网搜索设备广播---json---" + msg);
        xLinkHelper.broadcastXLink(phoneIp, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw","--onDestroyView5--");

        MyLog.e(TAG,"-setCdkOrderCallBack------------------bobo5-------------------");

        if (activity != null) {
            // Shows the step-three title again as this step's view goes away.
            activity.setTitle(activity.getString(R.string.connection_type_wifi_third_title));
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
     * Only code 110 is handled; other codes are logged and ignored.
     */
    @Override
    public void xcloudMsgCallBack(int nMsg, int hParam, int lParam, String pString, int nStringLen) {
        LogUtils.e("djw-- 回调","nMsg " + nMsg + "---hParam " + hParam + "---lParam "+ lParam + "---pString " + pString + "---nStringLen " + nStringLen);

        switch ( nMsg ){
            case 110:
                // Null or empty text is skipped before the device id test.
                if ( TextUtils.isEmpty(pString) ){
                    return;
                }
                // Any exception from the id test, the insert or the stop is logged by its message
                // and dropped.
                try {
                    //当回调中包含该设备，则停止搜索，加入到数据库并显示添加成功弹窗
                    if ( pString.contains(activity.mDevInfo.getDevid()) ){
                        LogUtils.e("djw","该设备时候已经搜索到了----pString==" + pString);

                        // Saves the device before the search stops and the dialog shows.
                        device.insert(activity.mDevInfo);

                        stopXLink();

                        //弹窗显示添加成功
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Posted to the UI thread so the dialog is built and shown there,
                                // whatever thread delivers the callback.
                                showAddDeviceSuccessDialog(activity, activity.mDevInfo);
                            }
                        });

                    }
                } catch (Exception e) {
                    LogUtils.e("djw","Exception pString==" + e.getMessage());
                }
                break;
        }
    }


    /**
     * Does nothing without an activity. The dialog is built once, reused, and given its text and
     * icon on each show.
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
     * Same build-once pattern with the fail text and icon; the handler calls it when the countdown
     * ends.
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
