/*
 * Hosts the steps of a wired network setup as fragments stacked in one container, starting with
 * DeviceConnectionCableFirstFragment. It keeps the DevInfo passed in by launch in the public
 * mDevInfo, where those fragments can read it. Each addFragment call pushes a back-stack entry.
 * Both the system back key and the title bar's back area pop one step while more than one step
 * remains, and otherwise finish the activity.
 */
package com.fenvebex.cam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.fragment.DeviceConnectionCableFirstFragment;
import com.message.module.base.BaseActivity;
import com.message.module.mvp.BasePresenter;

public class DeviceConnectionCableActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    private DeviceConnectionCableFirstFragment deviceConnectionCableFirstFragment;
    public DevInfo mDevInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_connection_cable;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Null when the activity was launched without the devInfo extra.
        mDevInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        deviceConnectionCableFirstFragment = new DeviceConnectionCableFirstFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the stack itself, so the first fragment
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            addFragment(deviceConnectionCableFirstFragment, DeviceConnectionCableFirstFragment.class.getSimpleName());
        }
    }

    /**
     * Lets fragments change the heading; the null check covers calls made while the title view is
     * not bound.
     */
    public void setTitle(String title) {
        if (textTitle != null) {
            textTitle.setText(title);
        }
    }

    public void addFragment(final Fragment fragment, String TAG) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        // Every added fragment, including the first, goes on the back stack, so the count is 1
        // while the first step is showing.
        transaction.addToBackStack(TAG);
        transaction.commitAllowingStateLoss();//Avoid  java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
    }

    @Override
    public void onBackPressed() {
        // Example: on step two the count is 2, so back pops to step one; at count 1, popping would
        // leave an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        // Applies the same rule as onBackPressed, so the on-screen back area behaves like the
        // system key.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, DeviceConnectionCableActivity.class);
        intent.putExtra("devInfo", devInfo);
        context.startActivity(intent);
    }
}
