/*
 * Shows a menu of ways to add a device and routes each tapped row to a different screen.
 * ButterKnife binds the rows, and every row funnels into onViewClicked, which picks the
 * destination by view id. Wi-Fi setup, online camera and direct phone connection open on top of
 * this menu, so back returns here. QR scanning and manual input close the menu after launching.
 * The local network search is started for a result.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.DeviceAddManualInputActivity;
import com.fenvebex.cam.LanDevListActivity;
import com.fenvebex.cam.R;
import com.talvalia.tool.general.MyLog;
import com.zxing.activity.CaptureNewActivity;

public class LbAddDeviceActivity extends LbBaseActivity {
    private static final String TAG = "LbAddDeviceActivity";

    @BindView(R.id.activity_lb_add_app_version_tv)
    TextView activityLbAddAppVersionTv;
    @BindView(R.id.activity_lb_add_os_version_tv)
    TextView activityLbAddOsVersionTv;


    /**
     * Only styles the status bar with the common colour; nothing here reads the intent.
     */
    @Override
    protected void initData() {
        MyLog.e(TAG,"initData");
        setWindow(R.color.status_bar_color_common);
    }


    /**
     * Every id in this list needs a matching case below; an id listed without a case falls to
     * default and a tap on it does nothing.
     */
    @OnClick({R.id.activity_top_back_rl, R.id.activity_lb_add_device_wifi_rl,
            R.id.activity_lb_add_online_camera_rl, R.id.activity_lb_add_mobile_phone_connect_device_rl,
            R.id.activity_lb_add_device_qr_code_rl,R.id.activity_lb_add_device_search_local_rl,
            R.id.activity_lb_add_device_manual_input_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                //返回
                MyLog.e(TAG,"返回");
                finish();
                break;
            // The next three rows open their screen with this menu left underneath on the back
            // stack.
            case R.id.activity_lb_add_device_wifi_rl:
                //连接到wifi
                MyLog.e(TAG,"连接到wifi");
                LbConfigureWifiNetworkActivity.launch(this);
                break;
            case R.id.activity_lb_add_online_camera_rl:
                //添加在线摄像机
                MyLog.e(TAG,"添加在线摄像机");
                LbAddOnlineCameraActivity.launch(this);
                break;
            case R.id.activity_lb_add_mobile_phone_connect_device_rl:
                //手机直接连设备
                MyLog.e(TAG,"手机直接连设备");
                LbMobileConnectDevice.launch(this);
                break;
            case R.id.activity_lb_add_device_qr_code_rl:
                //扫描二维码
                CaptureNewActivity.launch(this);
                finish();
                break;
            case R.id.activity_lb_add_device_search_local_rl:
                //搜索局域网设备
                Intent intent = new Intent();
                intent.setClass(this, LanDevListActivity.class);
                // This is the only row started for a result, with request code 9, and the menu
                // stays open under it.
                this.startActivityForResult(intent,9);
                break;
            case R.id.activity_lb_add_device_manual_input_rl:
                //手动输入
                DeviceAddManualInputActivity.launch(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a plain intent with no extras, so the menu always opens in the same state.
     */
    public static void launch(Context context){
        Intent intent = null;
        intent = new Intent(context,LbAddDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_add_device;
    }
}
