/*
 * Serves as the first step of the cable connection flow. It keeps the host activity from onAttach
 * and sets the step-one title once that activity is created. A click on the next button hands a
 * new second-step fragment to the activity's addFragment. It loads no presenter and no data.
 */
package com.fenvebex.lb.wififragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenvebex.cam.DeviceConnectionCableActivity;
import com.fenvebex.cam.R;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.welroLix.util.LogUtils;

public class DeviceConnectionCableFirstFragment extends BaseFragment {
    private DeviceConnectionCableActivity activity;
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_cable_first;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a DeviceConnectionCableActivity; any other host throws
        // ClassCastException here.
        activity = (DeviceConnectionCableActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_one_title));
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        DeviceConnectionCableSecondFragment connectionWifiSecondFragment = new DeviceConnectionCableSecondFragment();
        // The second step is added under its simple class name as the tag.
        activity.addFragment(connectionWifiSecondFragment, DeviceConnectionCableSecondFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw","--onDestroyView1--");
    }
}
