package com.fenvebex.fragment;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.DeviceConnectionWifiActivity;
import com.fenvebex.cam.R;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.welroLix.util.LogUtils;

/**
 * Wi-Fi 连接第二步: 输入要给设备配置的 Wi-Fi 名称和密码, 交给第四步用声波发送。
 */
public class DeviceConnectionWifiSecondFragment extends BaseFragment {

    @BindView(R.id.edit_wifi_ssid)
    EditText editWifiSsid;
    @BindView(R.id.edit_wifi_pwd)
    EditText editWifiPwd;

    private DeviceConnectionWifiActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DeviceConnectionWifiActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_two_title));
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_wifi_second;
    }

    @Override
    protected void initData() {
        // 默认填手机当前连接的 Wi-Fi 名称 (系统返回的名称带引号)
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            editWifiSsid.setText(ssid.substring(1, ssid.length() - 1));
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String wifiName = editWifiSsid.getText().toString();
        String wifiPwd = editWifiPwd.getText().toString();
        LogUtils.e("djw", "--wifiName--" + wifiName);
        activity.addFragment(DeviceConnectionWifiFourthFragment.newInstance(wifiName, wifiPwd), DeviceConnectionWifiFourthFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw", "--onDestroyView2--");
        if (activity != null) activity.setTitle(activity.getString(R.string.connection_type_wifi_one_title));
    }
}
