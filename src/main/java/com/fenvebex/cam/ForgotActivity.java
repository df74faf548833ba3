/*
 * Shows a screen whose edit field is pre-filled with the user name stored by
 * SharedPreferencesMaganger. It supplies its layout id to LbBaseActivity and fills the field from
 * initData.
 */
package com.fenvebex.cam;

import android.widget.EditText;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.util.SharedPreferencesMaganger;

public class ForgotActivity extends LbBaseActivity {
    private EditText userEt;

    @Override // com.fenvebex.lb.activity.LbBaseActivity
    protected int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override // com.fenvebex.lb.activity.LbBaseActivity
    protected void initData() {
        initView();
    }

    private void initView() {
        this.userEt = (EditText) findViewById(R.id.forgot_et);
        // Reads the saved name each time initData runs, so the field reflects the latest stored
        // value.
        String userName = SharedPreferencesMaganger.getUser(this);
        this.userEt.setText(userName);
    }
}
