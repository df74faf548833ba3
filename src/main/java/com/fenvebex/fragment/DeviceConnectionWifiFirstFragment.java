/*
 * Shows the first step of the Wi-Fi connection flow. Once the host activity is created, it sets
 * that activity's title to the step title. The Next button asks the host activity to add the
 * second step fragment, tagged with that fragment's simple class name. The host must be a
 * DeviceConnectionWifiActivity, because onAttach casts the context to it.
 */
package com.fenvebex.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenvebex.cam.DeviceConnectionWifiActivity;
import com.fenvebex.cam.R;
import com.message.module.base.BaseFragment;
import com.message.module.mvp.BasePresenter;
import com.welroLix.util.LogUtils;

public class DeviceConnectionWifiFirstFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private DeviceConnectionWifiActivity activity;

    /**
     * Stores both strings in the argument bundle under the fixed keys, so they survive fragment
     * re-creation.
     */
    public static DeviceConnectionWifiFirstFragment newInstance(String param1, String param2) {
        DeviceConnectionWifiFirstFragment fragment = new DeviceConnectionWifiFirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity
        // type.
        activity = (DeviceConnectionWifiActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(activity.getString(R.string.connection_type_wifi_one_title));
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connection_wifi_first;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Each click creates a new second-step instance and hands it to the host activity.
        activity.addFragment(new DeviceConnectionWifiSecondFragment(), DeviceConnectionWifiSecondFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("djw", "--onDestroyView1--");
    }
}
