/*
 * First screen of the cable connection flow. Once attached, it keeps the host activity and sets
 * that activity's title when the activity is created. Its next button pushes the second cable
 * fragment onto the activity, tagged with that fragment's simple class name.
 */
package com.fenvebex.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenvebex.cam.DeviceConnectionCableActivity;
import com.fenvebex.cam.R;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.welroLix.util.LogUtils;

/**
 * 有线连接类型(1)
 */
public class DeviceConnectionCableFirstFragment extends BaseFragment {

    private DeviceConnectionCableActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_cable_first;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a DeviceConnectionCableActivity; any other host fails here with a
        // ClassCastException.
        this.activity = (DeviceConnectionCableActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_one_title));
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        activity.addFragment(new DeviceConnectionCableSecondFragment(), DeviceConnectionCableSecondFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw", "--onDestroyView1--");
    }
}
