/*
 * Hosts the steps of a Wi-Fi network setup as fragments stacked in one container, starting with
 * DeviceConnectionWifiFirstFragment. It keeps the DevInfo from launch in the public mDevInfo for
 * those fragments to read. addFragment pushes each step onto the back stack. Both the system back
 * key and the title bar's back area pop one step while more than one remains, and otherwise close
 * the activity.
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
import com.fenvebex.fragment.DeviceConnectionWifiFirstFragment;
import com.message.module.base.BaseActivity;
import com.message.module.mvp.BasePresenter;

public class DeviceConnectionWifiActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    private DeviceConnectionWifiFirstFragment deviceConnectionWifiFirstFragment;
    public DevInfo mDevInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_connection_wifi;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Null when the activity was launched without the devInfo extra.
        mDevInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        deviceConnectionWifiFirstFragment = new DeviceConnectionWifiFirstFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing stack, so the first step is
            // added only when there is no saved state.
            addFragment(deviceConnectionWifiFirstFragment, DeviceConnectionWifiFirstFragment.class.getSimpleName());
        }
    }

    /**
     * Fragments call this to set the heading; the null check skips the update while the title view
     * is not bound.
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
        // The first step is also pushed, so the entry count equals the number of steps shown, for
        // example 3 on the third step.
        transaction.addToBackStack(TAG);
        transaction.commitAllowingStateLoss();//Avoid  java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
    }

    @Override
    public void onBackPressed() {
        // With only the first step left, popping would empty the container, so the activity
        // finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        // Mirrors onBackPressed, so the on-screen back area and the system key move through the
        // steps the same way.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, DeviceConnectionWifiActivity.class);
        intent.putExtra("devInfo", devInfo);
        context.startActivity(intent);
    }
}
