/*
 * Asks the user to choose between Wi-Fi and cable setup for the DevInfo passed by launch. It then
 * opens DeviceConnectionWifiActivity or DeviceConnectionCableActivity with that same DevInfo and
 * closes itself, so backing out of the chosen setup does not return to this screen.
 */
package com.fenvebex.cam;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.lb.bean.DevInfo;
import com.message.module.base.BaseActivity;
import com.message.module.mvp.BasePresenter;

public class DeviceConnectionNetTypeActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    private DevInfo devInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_connection_net_first;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        textTitle.setText(getString(R.string.connection_type));
        // Null when the activity was launched without the devInfo extra; it is passed on unchanged
        // either way.
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        // The back area gets a plain listener here because the generated binding wires only the
        // two choice views.
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.text_wifi, R.id.text_cable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_wifi:
                DeviceConnectionWifiActivity.launch(this,devInfo);
                // Finishing right after starting the next screen removes this chooser from the
                // back stack.
                finish();
                break;
            case R.id.text_cable:
                DeviceConnectionCableActivity.launch(this,devInfo);
                finish();
                break;
        }
    }

    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, DeviceConnectionNetTypeActivity.class);
        intent.putExtra("devInfo", devInfo);
        context.startActivity(intent);
    }

}
