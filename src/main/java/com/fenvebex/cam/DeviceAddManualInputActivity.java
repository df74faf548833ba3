/*
 * Lets the user type a device id and password, then saves the device locally as a LAN device and
 * announces it. initData sets the title and prefills the id when launch(Context, String) supplied
 * a deviceId extra. The back area finishes the screen and the OK button calls submit. submit skips
 * empty ids and duplicates and fills the DaoLbDevice row. subXCouldDevice then inserts the row,
 * posts an AddDeviceEvent on the default EventBus, sets result code 20140510 and closes the
 * screen.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.event.AddDeviceEvent;

import org.greenrobot.eventbus.EventBus;

public class DeviceAddManualInputActivity extends LbBaseActivity {

    private static final String TAG = "DeviceAddManualInputAct";
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.edit_device_id)
    EditText editDeviceId;
    @BindView(R.id.edit_device_pwd)
    EditText editDevicePwd;
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    private final DaoLbDevice daoLbDevice = new DaoLbDevice();
    public static final int ADD_CODE = 1;
    private String deviceId;
    private Dialog addDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add_manual_input;
    }

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        textTitle.setText(getResources().getString(R.string.setting_wifi_input_title));
        deviceId = getIntent().getStringExtra("deviceId");
        MyLog.e(TAG, "initData---deviceId:" + deviceId);
        // A missing or empty extra leaves the id field as the layout defines it.
        if (!TextUtils.isEmpty(deviceId)) {
            editDeviceId.setText(deviceId);
        }
    }

    public void goLan(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @OnClick({R.id.layout_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    public void submit() {
        deviceId = editDeviceId.getText().toString();
        // An empty id returns with no message and no save.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Every manually added device gets the fixed name Cam; the password is not checked, so it
        // may be empty.
        String deviceName = "Cam";
        String AccPwd = editDevicePwd.getText().toString();
        boolean repetition = daoLbDeviceUtil.isExistMyDevice(deviceId);
        if (!repetition) {
            daoLbDevice.setDeviceId(deviceId);
            daoLbDevice.setDevicePwd(AccPwd);
            // Sets online status 2 and marks the row as a LAN device, where DeviceAddActivity
            // stores isLan false.
            daoLbDevice.setOnlineStatus(2);
            daoLbDevice.setDeviceName(deviceName);
            daoLbDevice.setIsLan(true);

            subXCouldDevice();
        } else {
            PublicInterface.toastShowShort(DeviceAddManualInputActivity.this, getResources().getString(R.string.lb_device_has_existence_not_add));
        }
    }

    /**
     * 关闭等待对话框
     */

    private void dismissDialog() {

        // The null check lets onDestroy run when no dialog was ever created.
        if (addDialog != null && addDialog.isShowing()) {
            addDialog.dismiss();
        }
    }

    private void subXCouldDevice() {
        // The event and the result follow regardless of the insert's return value; duplicates were
        // already filtered out in submit.
        daoLbDeviceUtil.insertMyDevice(daoLbDevice);
        EventBus.getDefault().post(new AddDeviceEvent());
        // Uses the same result code as DeviceAddActivity but sends no data intent.
        setResult(20140510, null);
        finish();
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, DeviceAddManualInputActivity.class);
        context.startActivity(intent);
    }
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceAddManualInputActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the devid extra from any returned intent; if that extra is absent, setText
        // receives null and the field ends up empty.
        if (data != null) {
            String deviceId = data.getStringExtra("devid");
            editDeviceId.setText(deviceId);
        }
    }
}
