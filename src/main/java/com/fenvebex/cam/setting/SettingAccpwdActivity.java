/*
 * Changes a camera's login password from three input fields: old, new and confirm. setting
 * validates them, sends the change through SettingXLinkHelper and arms a 10-second timeout
 * message. The device's reply arrives as an LbMessageBus event on the main thread; onEvent maps it
 * to handler message 0 (success) or 2 (wrong old password). Both of those cancel the pending
 * timeout (message 1). On success the new password is written to devInfo and the local device
 * store, and an UpdateDeviceInfoEvent is posted before the screen closes.
 */
package com.fenvebex.cam.setting;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.util.ValidUtil;
import com.talvalia.tool.general.MyLog;
import com.message.module.event.UpdateDeviceInfoEvent;
import com.message.module.utils.SettingXLinkHelper;
import com.welroLix.util.XlinkCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改摄像机登陆密码.
 */

public class SettingAccpwdActivity extends LbBaseActivity implements XlinkCallBack {

    private TextView titleTv;
    private EditText oldPwdEt, newPwdEt, comPwdEt;

    private static final String TAG = "SettingAccpwdActivity";

    private DevInfo devInfo;

    private Dialog updateDialog;

    /**
     * Updates the locally stored password after the device confirms the change.
     */
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        // The device passed under the "devInfo" extra supplies the id for the request and is
        // updated on success.
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        updateDialog = xLoadingDialog.createLoadingDialog(this, 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(R.string.setting_password);
        oldPwdEt = (EditText) findViewById(R.id.password_old_et);
        newPwdEt = (EditText) findViewById(R.id.password_new_et);
        comPwdEt = (EditText) findViewById(R.id.affirm_password_et);
    }

    /**
     * Checks run in order (old, new, confirm), each needing at least 4 characters and
     * ValidUtil.validPwd; the first failure shows a toast and stops. Example: old "123" fails the
     * length check before validPwd is called.
     */
    public void setting(View view) {
        String oldPwd = oldPwdEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        String comPwd = comPwdEt.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 4) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_short)).show();
            return;
        }
        if (!ValidUtil.validPwd(oldPwd)) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_new_hint)).show();
            return;
        }
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 4) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_short)).show();
            return;
        }
        if (!ValidUtil.validPwd(newPwd)) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_new_hint)).show();
            return;
        }
        if (TextUtils.isEmpty(comPwd) || comPwd.length() < 4) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_short)).show();
            return;
        }
        if (!ValidUtil.validPwd(comPwd)) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_new_hint)).show();
            return;
        }
        // Only after all three fields pass individually is the confirmation compared to the new
        // password.
        if (!newPwd.equals(comPwd)) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_input_err)).show();
            return;
        }
        SettingXLinkHelper.setDevicePwdMessage(this, devInfo.getDevid(), oldPwd, newPwd);
        // report failure if the device does not answer within 10 s
        myHandler.sendEmptyMessageDelayed(1, 10000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack(View v) {
        finish();
    }

    /**
     * Only event 108 is handled. Its content must mention access_password to count as this
     * request's reply, and an error_code in it means the device rejected the old password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus msg) {
        int message = msg.getMessage();
        MyLog.e(TAG, "onEvent----message:" + message);
        switch (message) {
            case 108:
                String content = msg.getContent();
                if (!TextUtils.isEmpty(content) && content.contains("access_password")) {
                    if (content.contains("error_code")) {
                        myHandler.sendEmptyMessage(2);
                    } else {
                        myHandler.sendEmptyMessage(0);
                    }
                }
                break;
        }
    }

    @Override
    public void xcloudMsgCallBack(int arg0, int arg1, int arg2, String arg3, int arg4) {
    }


    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(SettingAccpwdActivity.this, getResources().getString(R.string.setting_password_update_success), Toast.LENGTH_SHORT).show();
                    // The confirm field equals the new one here, since setting only sends when
                    // they match.
                    devInfo.setPassword(comPwdEt.getText().toString());
                    daoLbDeviceUtil.updateMyDevicePwd(devInfo.getDevid(), comPwdEt.getText().toString());
                    // Posted so other subscribers can refresh their device information.
                    EventBus.getDefault().post(new UpdateDeviceInfoEvent());
                    // Cancels the 10-second timeout so no failure toast follows the success.
                    myHandler.removeMessages(1);
                    goBack(null);
                    break;
                // Timeout path: shows failure and stays on screen so the user can retry.
                case 1:
                    Toast.makeText(SettingAccpwdActivity.this, getResources().getString(R.string.setting_password_update_fail), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Removes the timeout so a wrong old password produces only one message.
                    myHandler.removeMessages(1);
                    Toast.makeText(SettingAccpwdActivity.this, getResources().getString(R.string.setting_password_old_error), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
