/*
 * Storage-card page that shows the free, total and used sizes passed in by the caller and lets the
 * user format the card. The confirm button of the format dialog shows a loading dialog and either
 * schedules success directly or sends the clear command and schedules a 30 s failure message.
 * Success arrives as an event-bus event whose content contains "storage_set", which posts message
 * 0 to formatHandler. Message 0 cancels the pending failure message, then goReboot returns result
 * code 8 with the device info and finishes. Message 1 only reports failure and leaves the page
 * open.
 */
package com.fenvebex.cam.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.fenvebex.util.PingUtil;
import com.talvalia.tool.general.MyLog;
import com.message.module.utils.SettingXLinkHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DESC: 设备存储卡管理
 */

public class SettingTFInfoActivity extends LbBaseActivity {

    private static final String TAG = "SettingTFInfoActivity";
    public TextView freeTv, totalTv, useTv;
    String freeSize, totalSize, useSize;
    private DevInfo devInfo;

    private Dialog formatDialog;
    /**
     * Package-private so FormatSuccessRunnable can dismiss it from outside the activity.
     */
    Dialog loadingDialog;

    @Override
    protected void initData() {
        // initView must run first, because the text views set just below are looked up there.
        initView();
        // devInfo supplies the device id for the clear command and is handed back unchanged in
        // goReboot's result.
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        // The size strings are shown exactly as the caller passed them; nothing is computed here.
        freeTv.setText(getIntent().getStringExtra("freeSize"));
        totalTv.setText((getIntent().getStringExtra("totalSize")));
        useTv.setText((getIntent().getStringExtra("useSize")));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        loadingDialog = xLoadingDialog.createLoadingDialog(this, R.string.setting_tf_formating);
        formatDialog = new xToastCancelDialog().createDialog(this, R.string.setting_tf_format_tip, new formatOnClickListener());

        freeTv = (TextView) findViewById(R.id.free_tv);
        totalTv = (TextView) findViewById(R.id.total_tv);
        useTv = (TextView) findViewById(R.id.use_tv);
    }

    //格式化
    public void format(View v) {
        // Only opens the confirmation dialog; formatting starts in formatOnClickListener when the
        // user confirms.
        showDialog();
    }


    public void showDialog() {
        formatDialog.show();
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack, which finishes without calling setResult, unlike goReboot,
        // which returns code 8.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回设备信息并结束页面
     */
    final void goReboot() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        // Result code 8 carries devInfo under the key "devInfo"; the same code is used by the
        // Wi-Fi settings page.
        setResult(8, intent);
        finish();
    }

    public void goBack(View v) {
        finishActivity();
    }

    class formatOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            formatDialog.dismiss();
            loadingDialog.show();

            // AP devices get no command or reply. Success (message 0) is posted after 3 s and the
            // page finishes when it is handled.
            if (PingUtil.isAPDevice(SettingTFInfoActivity.this)) { // ap 设备
                formatHandler.sendEmptyMessageDelayed(0, 3000);
            } else {
                // The command is sent first, then message 1 is armed as a 30 s timeout; a success
                // event before then removes it in case 0.
                SettingXLinkHelper.setClearTFInfo(SettingTFInfoActivity.this, devInfo.getDevid());
                formatHandler.sendEmptyMessageDelayed(1, 30 * 1000);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_tfinfo;
    }

    /**
     * 格式化结果回调后，更新UI
     */
    Handler formatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://设置不成功
                    // The page stays open after a failure, so the user can confirm the format
                    // dialog again.
                    xToast.makeText(SettingTFInfoActivity.this, R.string.setting_tf_format_fail).show();
                    loadingDialog.dismiss();
                    break;
                case 0://设置成功  重启
                    SettingTFInfoActivity.this.loadingDialog.dismiss();
                    // Removes the pending 30 s failure message so no failure toast appears after a
                    // success.
                    SettingTFInfoActivity.this.formatHandler.removeMessages(1);
                    // If the page is already finishing, isFinishing() is true and the success
                    // toast is skipped.
                    if (!isFinishing()) {
                        xToast.makeText(SettingTFInfoActivity.this, R.string.setting_tf_format_success).show();
                    }
                    goReboot();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears any pending message 0 or 1 so neither runs against a destroyed activity.
        formatHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus event) {
        if (event == null) return;
        int message = event.getMessage();
        // The message code is only logged; only the content string decides the outcome.
        MyLog.e(TAG, "onEvent----message:" + message);
        String content = event.getContent();
        if (TextUtils.isEmpty(content))return;
        MyLog.e(TAG, "onEvent----pString:" + content);
        // Any content containing "storage_set" counts as success, even after the 30 s failure
        // message has already run.
        if (content.contains("storage_set")){
            formatHandler.sendEmptyMessage(0);
        }
    }


}
