/*
 * Changes the login password, with every check done locally against the password stored in shared
 * preferences. setting() checks, in order: new and confirm entries match, the old password
 * matches, the new one has at least 4 characters, and ValidUtil.validPwd accepts it. Each failed
 * check shows its own toast. When all pass, a success dialog appears only if Global.isLogin is
 * set, and its button closes the screen.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastDialog;
import com.fenvebex.util.Global;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.fenvebex.util.ValidUtil;

public class LoginPasswordActivity extends LbBaseActivity {

    private TextView titleTv;

    private DevInfo devInfo;
    private Dialog dialog;

    private EditText oldPwdEt, newPwdEt, comPwdEt;

    @Override
    protected void initData() {

        // getSerializableExtra returns null when the caller sent no "devInfo" extra.
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");

        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(R.string.setting_password_login);

        oldPwdEt = (EditText) findViewById(R.id.password_old_et);
        newPwdEt = (EditText) findViewById(R.id.password_new_et);
        comPwdEt = (EditText) findViewById(R.id.affirm_password_et);
    }

    public void setting(View v) {

        // Order matters: a mismatch between new and confirm is reported first, so a wrong old
        // password then goes unreported until the two entries match.
        if (!newPwdEt.getText().toString().equals(comPwdEt.getText().toString())) {
            xToast.makeText(this, R.string.setting_password_input_err).show();
        } else if (!checkOldPwd()) {
            xToast.makeText(this, R.string.setting_password_old_error).show();
        } else if (newPwdEt.getText().toString().length() < 4) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_short)).show();
        } else if (!ValidUtil.validPwd(newPwdEt.getText().toString())) {
            xToast.makeText(this, getResources().getString(R.string.setting_password_new_hint)).show();
        } else {
            // Even when every check passes, an app not logged in to the cloud gets the failure
            // toast and no dialog.
            if (!Global.isLogin) {
                xToast.makeText(this, R.string.setting_password_update_fail).show();
                return;
            }
            // Kept in a field so the button listener can dismiss it.
            dialog = xToastDialog.createDialog(LoginPasswordActivity.this, 0, R.string.setting_password_update_success, new onClickListener());
            dialog.show();
        }
    }

    class onClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dismisses the dialog before finishing the activity.
            dialog.dismiss();
            goBack(null);
        }

    }

    /**
     * 检查旧密码是否正确
     */
    private boolean checkOldPwd() {
        // Exact, case-sensitive match of the field text with the password stored in shared
        // preferences.
        return SharedPreferencesMaganger.getLoginPwd(this).equals(oldPwdEt.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen the same way goBack does.
                goBack(null);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * 跳转到登录界面
     */
    private void goLogin() {
        // Opens LoginActivity with the extra logout=true, then finishes this screen.
        Intent loginInten = new Intent();
        loginInten.setClass(this, LoginActivity.class);
        loginInten.putExtra("logout", true);
        startActivity(loginInten);
        finish();
    }
}
