/*
 * Fifth Wi-Fi step: a local-network search for the device being added, hosted by
 * DeviceConnectionWifiActivity. After the activity is created, it registers for XLinkHelper
 * replies, starts a countdown whose first tick comes after one second, and starts the anim_loading
 * frame animation on imgBg. A reply containing the device id saves the DaoLbDevice from initData,
 * stops the search and shows the success dialog. If the countdown runs out, the failure dialog
 * appears instead. Destroying the view unregisters the callback, stops everything and dismisses
 * any open dialog.
 */
package com.fenvebex.fragment;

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
import com.welroLix.util.LogUtils;
import com.welroLix.util.WifiUtil;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;

public class DeviceConnectionWifiFifthFragment extends BaseFragment implements XlinkCallBack {

    private DeviceConnectionWifiActivity activity;

    private DaoLbDevice daoLbDevice;//添加设备的时候数据
    private DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    private xToastAddDeviceDialog addDeviceSuccessDialog;
    private xToastAddDeviceDialog addDeviceFailDialog;


    /**
     * Starting at 61 with a delayed first tick, 60 is shown and broadcast at about 1 s, 0 at about
     * 61 s, and the failure check runs at about 62 s.
     */
    private int countSecond = 61;
    private XLinkHelper xLinkHelper;
    private static final String TAG = "DeviceConnectionWifiFif";
    @BindView(R.id.img_anim)
    ImageView imgBg;
    @BindView(R.id.text_time)
    TextView textTime;
    private AnimationDrawable animationDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_wifi_fifth;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        daoLbDevice = new DaoLbDevice();
        // Reads the host's mDevInfo, so onAttach must already have stored the activity.
        daoLbDevice.setDeviceId(activity.mDevInfo.getDevid());
        daoLbDevice.setDevicePwd(activity.mDevInfo.getPassword());
        daoLbDevice.setDeviceName("Cam");
        daoLbDevice.setIsLan(false);
        xLinkHelper = XLinkHelper.getInstance();
        LogUtils.e("djw", "devInfo----------" + activity.mDevInfo.getDevid());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (DeviceConnectionWifiActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MyLog.e(TAG, "-setCdkOrderCallBack------------------bobo4-------------------");
        // Replies arrive in xcloudMsgCallBack until onDestroyView clears this registration.
        XLinkHelper.getInstance().setCdkOrderCallBack(this);

        activity.setTitle(activity.getString(R.string.connection_type_wifi_five_title));

        // Delayed, so the first decrement and broadcast happen one second after the activity is
        // created.
        mHandler.sendEmptyMessageDelayed(0, 1000);

        initAnimation();
    }

    private void initAnimation() {
        //完成背景动画
        imgBg.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_loading));
        animationDrawable = (AnimationDrawable) imgBg.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the animation, drops all pending countdown messages and sets the counter to 0.
     */
    private void stopXLink() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        countSecond = 0;
    }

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
        LogUtils.e("djw", "发送局域网搜索设备广播---json---" + msg);
        xLinkHelper.broadcastXLink(hostAddress, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw", "--onDestroyView5--");

        MyLog.e(TAG, "-setCdkOrderCallBack------------------bobo5-------------------");
        // Cleared before anything else is stopped so the singleton no longer calls into this
        // fragment.
        XLinkHelper.getInstance().setCdkOrderCallBack(null);

        if (activity != null) {
            // Puts back the third Wi-Fi step's title string.
            activity.setTitle(activity.getString(R.string.connection_type_wifi_third_title));
        }
        stopXLink();

        // Only showing dialogs are dismissed; the dialog objects stay in their fields.
        if (addDeviceSuccessDialog != null && addDeviceSuccessDialog.isShowing()) {
            addDeviceSuccessDialog.dismiss();
        }
        if (addDeviceFailDialog != null && addDeviceFailDialog.isShowing()) {
            addDeviceFailDialog.dismiss();
        }
    }

    /**
     * Each tick either fails the search at 0 or decrements, broadcasts on multiples of 5, updates
     * textTime and reschedules itself one second later. Trace: 60, 55, and so on down to 0 gives
     * 13 broadcasts.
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
                    // textTime may already be unbound when a late tick runs.
                    if (textTime != null)
                        textTime.setText(countSecond + "s");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };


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
                // Plain substring match on the device id; a missing mDevInfo or id throws and is
                // logged below.
                if (pString.contains(activity.mDevInfo.getDevid())) {
                    //说明当前被搜索到了，也就是添加成功，把搜索到的设备信息保存
                    LogUtils.e("djw", "该设备时候已经搜索到了----pString==" + pString);


                    // Saved before stopping, so an insert that throws leaves the countdown running
                    // and shows no dialog.
                    daoLbDeviceUtil.insertMyDevice(daoLbDevice);
                    //关闭这个
                    stopXLink();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddDeviceSuccessDialog(activity, activity.mDevInfo);
                        }
                    });
                }
            } catch (Exception e) {
                // Only the exception message is logged here, not the payload.
                LogUtils.e("djw", "Exception pString==" + e.getMessage());

            }

        }
    }

    /**
     * Creates the dialog once and reuses it, and resets its text and icon on each show; a null
     * activity or a null dialog skips it.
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
}
