/*
 * Form for adding an online camera by name, UID and password, or for renaming a camera that
 * already exists. The mode depends on whether the intent carries a "devInfo" extra.
 * launch(context) leaves it out, which gives add mode; launch(context, devInfo) includes it, which
 * gives edit mode. In edit mode initData fills the fields, changes the title and hides the search,
 * scan and password controls. The confirm button runs save, which writes through DaoLbDeviceUtil,
 * posts an event on the default EventBus and closes the form once the write succeeds.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.LanDevListActivity;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.talvalia.tool.general.MyLog;
import com.message.module.event.AddDeviceEvent;
import com.message.module.event.UpdateDeviceInfoEvent;
import com.zxing.activity.CaptureNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LbAddOnlineCameraActivity extends LbBaseActivity {
    private static final String TAG = "LbAddDeviceActivity";
    @BindView(R.id.activity_lb_online_camera_name_et)
    EditText activityLbOnlineCameraNameEt;
    @BindView(R.id.activity_lb_online_camera_uid_et)
    EditText activityLbOnlineCameraUidEt;
    @BindView(R.id.activity_lb_online_camera_password_et)
    EditText activityLbOnlineCameraPasswordEt;

    /**
     * One database helper per screen, used only by save.
     */
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    /**
     * Filled only in edit mode from devInfo; in add mode they stay null and save reads the
     * EditTexts directly.
     */
    private String deviceName, deviceUid, pwd;//设备名字，设备uid
    private TextView titleTv;//标题
    /**
     * Null means add mode. save checks this same field to choose between insert and rename.
     */
    private DevInfo devInfo;

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        MyLog.e(TAG, "initData-------------");
        // When launched through launch(context) there is no "devInfo" extra, so this is null and
        // the form stays blank.
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        titleTv = (TextView) this.findViewById(R.id.activity_top_title_tv);
        if (devInfo != null) {
            deviceName = devInfo.getName();
            deviceUid = devInfo.getDevid();
            pwd = devInfo.getPassword();
            MyLog.e(TAG, "initData----devInfo.getName():" + deviceName + ";Devid:" + deviceUid);
            titleTv.setText(getResources().getString(R.string.lb_modify_device));
            // A blank stored name is shown as "Cam", the same default that save applies.
            if (!TextUtils.isEmpty(devInfo.getName())) {
                activityLbOnlineCameraNameEt.setText(deviceName);
            } else {
                activityLbOnlineCameraNameEt.setText("Cam");
            }
            activityLbOnlineCameraUidEt.setText(deviceUid);
            activityLbOnlineCameraPasswordEt.setText(pwd);
            // The search and scan buttons and the password row are hidden because edit mode only
            // saves the name; save never reads the UID or password there.
            this.findViewById(R.id.activity_lb_online_camera_search_local_network_bt).setVisibility(View.GONE);
            this.findViewById(R.id.activity_lb_online_camera_scan_qr_code_bt).setVisibility(View.GONE);
            this.findViewById(R.id.activity_lb_online_camera_password_rl).setVisibility(View.GONE);
        }
    }

    public static void launch(Context context) {
        Intent intent = null;
        intent = new Intent(context, LbAddOnlineCameraActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = null;
        intent = new Intent(context, LbAddOnlineCameraActivity.class);
        // The key must match the one read in initData, or the screen opens in add mode.
        intent.putExtra("devInfo", devInfo);
        context.startActivity(intent);
    }

    @OnClick({R.id.activity_top_back_rl, R.id.activity_lb_online_camera_search_local_network_bt,
            R.id.activity_lb_online_camera_scan_qr_code_bt, R.id.activity_lb_online_camera_sure_bt,
            R.id.activity_lb_online_camera_cancel_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                //返回
                finish();
                break;
            case R.id.activity_lb_online_camera_search_local_network_bt:
                //搜索局域网设备
                Intent intent = new Intent();
                intent.setClass(this, LanDevListActivity.class);
                // Plain start, not for a result; this form stays open under the device list.
                this.startActivity(intent);
                break;
            case R.id.activity_lb_online_camera_scan_qr_code_bt:
                //扫描二维码
                CaptureNewActivity.launch(this);
                finish();
                break;
            case R.id.activity_lb_online_camera_cancel_bt:
                //取消
                this.finish();
                break;
            case R.id.activity_lb_online_camera_sure_bt:
                //确定
                save();
                break;
            default:
                break;
        }
    }


    /**
     * Without a devInfo (add mode) the camera is stored from the form; in edit mode only its name
     * is saved. The name is trimmed, and a blank name is stored as "Cam".
     */
    private void save() {
        MyLog.e(TAG, "save-------------");
        // Trimming turns " Cam1 " into "Cam1", and "   " becomes empty and then "Cam".
        String nameStr = activityLbOnlineCameraNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            nameStr = "Cam";
        }
        if (devInfo == null) {
            String uidStr = activityLbOnlineCameraUidEt.getText().toString().trim();
            // An empty UID makes save return with no message; the form stays open and nothing is
            // stored.
            if (TextUtils.isEmpty(uidStr)) {
                return;
            }
            DaoLbDevice daoLbDevice = new DaoLbDevice();
            daoLbDevice.setDeviceId(uidStr);
            // Unlike the name and UID, the password is stored untrimmed.
            daoLbDevice.setDevicePwd(activityLbOnlineCameraPasswordEt.getText().toString());
            daoLbDevice.setOnlineStatus(2);
            daoLbDevice.setDeviceName(nameStr);
            daoLbDeviceUtil.insertMyDevice(daoLbDevice);
            // Posted only after the insert call, so subscribers run after the record is written.
            EventBus.getDefault().post(new AddDeviceEvent());
            finish();
            return;
        }
        // The rename uses the devid from the original devInfo, not the UID field.
        boolean b = daoLbDeviceUtil.updateMyDeviceName(devInfo.getDevid(), nameStr);
        MyLog.e(TAG, "save-------------b");
        // If the update reports false, no event is posted and the form stays open.
        if (b) {
            EventBus.getDefault().post(new UpdateDeviceInfoEvent());
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus message) {
        if (message == null) return;
        MyLog.e(TAG, "onEvent--------------message:" + message.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_add_online_camera;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
