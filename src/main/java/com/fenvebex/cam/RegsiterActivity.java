/*
 * Runs a registration screen with swipeable pages for phone and email sign-up; the phone page
 * exists only when the locale's country code is CN, otherwise email is the only page and the tab
 * labels and cursor are hidden. On the phone page, send makes a four-digit code and passes it with
 * the entered number to SmsUtils on a background thread. On success it starts a 180-second
 * countdown driven by sendingHandler message 0, and the stored code is cleared when the countdown
 * ends. phoneRegsiter and emailRegsiter check the inputs and call register, which starts a
 * RegistrTask, shows the shared loading dialog and queues message 1, a 10-second timeout. onPause
 * drops every pending message, and onResume reposts the countdown and timeout from the shared
 * fields sendTime and sendingDialog.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.style.ui.ViewPagerAdapter;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastDialog;
import com.fenvebex.util.SmsUtils;
import com.fenvebex.util.ValidUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegsiterActivity extends LbBaseActivity {

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private final List<View> lists = new ArrayList<>();
    /**
     * Display width in pixels, set by initTabLineWidth; the tab cursor is half this wide and
     * shifts by half of it per page.
     */
    private int screenWidth;
    private ImageView imageView;
    /**
     * Read by onPageScrolled to choose which formula places the cursor.
     */
    private int currentItem;

    private TextView textView1, textView2;
    private Dialog sendingDialog;
    private LinearLayout sendLayout;
    private TextView sendTv;
    /**
     * Seconds left in the resend countdown: -1 means none is running and 0 means the next tick
     * ends it; onResume restarts ticks only when it is 0 or more.
     */
    private int sendTime = -1;
    private View phoneView, emailView;
    private CheckBox showPhonePwdCb, showEmailPwdCb;
    /**
     * Last code sent by SMS, set by getCode; an empty value makes validCode fail, and the end of
     * the countdown empties it again.
     */
    private String validateCode = "";
    /**
     * Set to false by emailRegsiter when an email registration is submitted.
     */
    private boolean isRegisterPhone = true;
    private EditText emailPwdEt; //email register password
    private EditText validateEt; //register by phone use
    private EditText emailEt; //email register to use
    private EditText phoneEt; //phone register to use
    private EditText phonePwdEt;

    private String language;
    private Locale locale;

    /**
     * Message 0 is one tick of the resend countdown and message 1 is the registration timeout; the
     * cases run inside dispatchMessage before the normal dispatch.
     */
    Handler sendingHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With sendTime 180 the label shows 180, then 179 a second later, down to 1,
                    // after which sendTime is 0 and the next tick takes the branch below.
                    if (sendTime > 0) {
                        sendTv.setText(formatString());
                        sendTime--;
                        // The countdown reposts itself. onPause removes it, and onResume reposts
                        // it while a countdown is still pending.
                        sendEmptyMessageDelayed(0, 1000);
                    } else if (sendTime == 0) {
                        // Dropping to -1 marks the countdown as finished so onResume will not
                        // restart it; the send layout becomes clickable again and the old code
                        // stops validating.
                        sendTime--;
                        enabledTv(true);
                        validateCode = "";
                        sendTv.setText(R.string.register_phone_validate_send_again);
                    }
                    break;
                case 1:
                    // Reached 10 seconds after register unless onPause or a -1 RegistrTask result
                    // removed the message first.
                    xToast.makeText(RegsiterActivity.this, R.string.register_fail).show();
                    sendingDialog.dismiss();
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regsiter;
    }

    @Override
    protected void initData() {
        // Only the country code is kept; initViewPagerView uses it to decide whether the phone
        // page exists.
        locale = getResources().getConfiguration().locale;
        language = locale.getCountry();
        initViewPagerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A countdown that onPause interrupted resumes from its current value; removing message 0
        // first keeps two tick chains from running at once.
        if (sendTime >= 0) {
            sendingHandler.removeMessages(0);
            sendingHandler.sendEmptyMessage(0);
        }
        // If the loading dialog is still up after a pause, the removed timeout is queued again
        // with a full 10 seconds, not the time that was left.
        if (sendingDialog != null && sendingDialog.isShowing() && !sendingHandler.hasMessages(1)) {
            sendingHandler.sendEmptyMessageDelayed(1, 10 * 1000);
        }
    }

    @Override
    protected void onPause() {
        // This cancels both the countdown and any pending register timeout; onResume rearms them.
        stopTimeout();
        super.onPause();
    }

    private void stopTimeout() {
        sendingHandler.removeCallbacksAndMessages(null);
    }

    /**
     * init view pager view
     */
    private void initViewPagerView() {

        // One dialog is shared by SMS sending and registration, which both show and dismiss it.
        sendingDialog = xLoadingDialog.createLoadingDialog(this);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);

        imageView = (ImageView) findViewById(R.id.cursor);

        // phone register
        phoneView = getLayoutInflater().inflate(R.layout.register_phone, null);
        emailView = getLayoutInflater().inflate(R.layout.register_email, null);

        phoneEt = (EditText) phoneView.findViewById(R.id.regsiter_phone_et);
        phonePwdEt = (EditText) phoneView.findViewById(R.id.regsiter_phone_pwd);
        validateEt = (EditText) phoneView.findViewById(R.id.validate_et);
        sendLayout = (LinearLayout) phoneView.findViewById(R.id.send_layout);

        sendTv = (TextView) phoneView.findViewById(R.id.send_tv);
        showPhonePwdCb = (CheckBox) phoneView.findViewById(R.id.showpwd_cb);
        // One listener class serves both checkboxes and it switches both password fields together,
        // so checking either box reveals both passwords.
        showPhonePwdCb.setOnCheckedChangeListener(new ShowPwdOnCheckedChangeListener());

        // email register
        emailEt = (EditText) emailView.findViewById(R.id.regsiter_email_et);
        emailPwdEt = (EditText) emailView.findViewById(R.id.regsiter_emailpwd_et);
        showEmailPwdCb = (CheckBox) emailView.findViewById(R.id.showpwd_cb);
        showEmailPwdCb.setOnCheckedChangeListener(new ShowPwdOnCheckedChangeListener());

        // With country CN the phone page is index 0 and email is index 1; otherwise email is the
        // only page, at index 0, and there is no tab to switch to.
        if (("CN").equals(language)) { // 中国
            lists.add(phoneView);
        } else { // 外国
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        lists.add(emailView);

        // Must run after imageView is looked up, because it resizes the cursor.
        initTabLineWidth();

        // viewpager管理的内容
        adapter = new ViewPagerAdapter(lists);

        // get viewpager
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // viewpager填充内容
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 highlights textView1 and page 1 highlights textView2 using the topbar
                // color.
                switch (arg0) {
                    case 0:
                        textView1.setTextColor(getResources().getColor(R.color.topbar_bg));
                        textView2.setTextColor(getResources().getColor(R.color.black_font));
                        break;
                    case 1:
                        textView1.setTextColor(getResources().getColor(R.color.black_font));
                        textView2.setTextColor(getResources().getColor(R.color.topbar_bg));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // The cursor's left margin follows the swipe: arg0 is the leftmost visible page
                // and arg1 its offset from 0 to 1. With screenWidth 1080 and currentItem 0, a half
                // swipe (arg0 0, arg1 0.5) gives 0.5 * 540 + 0 = 270 px.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView
                        .getLayoutParams();

                if (currentItem == 0 && arg0 == 0) {
                    lp.leftMargin = (int) (arg1 * (screenWidth * 1.0 / 2) + currentItem
                            * (screenWidth / 2));
                } else if (currentItem == 1 && arg0 == 0) {
                    // This case counts back from a base of half the width: with screenWidth 1080,
                    // currentItem 1 and arg1 0.5 the margin is -0.5 * 540 + 540 = 270.
                    lp.leftMargin = (int) (-(1 - arg1) * (screenWidth * 1.0 / 2) + currentItem
                            * (screenWidth / 2));
                } else if (currentItem == 1 && arg0 == 1) {
                    lp.leftMargin = (int) (arg1 * (screenWidth * 1.0 / 2) + currentItem
                            * (screenWidth / 2));
                }
                imageView.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping a label jumps to its page; onPageScrolled then moves the cursor.
                viewPager.setCurrentItem(0);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The cursor spans half the display, one half per tab.
        lp.width = screenWidth / 2;
        imageView.setLayoutParams(lp);
    }

    /**
     * check phone valid then register
     *
     * @param view
     */
    public void phoneRegsiter(View view) {
        String user = phoneEt.getText().toString();
        String pwd = phonePwdEt.getText().toString();
        // Checks run in order and the first failure shows its toast and stops: number format, a
        // password of at least 6 characters, then the typed code against the last code sent.
        if (!ValidUtil.validPhone(user)) {
            xToast.makeText(RegsiterActivity.this, R.string.register_phone_invalidity).show();
        } else if (pwd.length() < 6) {
            xToast.makeText(RegsiterActivity.this, R.string.more_updatepassword_lose).show();
        } else if (!validCode()) {
            xToast.makeText(RegsiterActivity.this, R.string.register_phone_validate_invalidity).show();
        } else {
            register(user, pwd);
        }
    }

    /**
     * check email valid then register
     *
     * @param view
     */
    public void emailRegsiter(View view) {
        String user = emailEt.getText().toString();
        String pwd = emailPwdEt.getText().toString();
        if (!ValidUtil.validEmail(user)) {
            xToast.makeText(RegsiterActivity.this, R.string.register_mail_notvalid).show();
        } else if (pwd.length() < 6) {
            xToast.makeText(RegsiterActivity.this, R.string.more_updatepassword_lose).show();
        } else {
            isRegisterPhone = false;
            register(user, pwd);
        }
    }

    /**
     * check valid is true, register
     *
     * @param user account to register
     * @param pwd  account password
     */
    private void register(String user, String pwd) {
        // The task is started, then the dialog is shown and message 1 is queued, which dismisses
        // the dialog with a failure toast after 10 seconds unless removed.
        new RegistrTask(user, pwd, getResources().getString(R.string.host)).execute();
        sendingDialog.show();
        sendingHandler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    /**
     * register task
     */
    class RegistrTask extends AsyncTask<Integer, Integer, Integer> {

        String host;
        String user;
        String pwd;

        public RegistrTask(String user, String pwd, String host) {
            this.user = user;
            this.pwd = pwd;
            this.host = host;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // The returned value goes to onPostExecute on the main thread, which reacts only to
            // -1.
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == -1) {
                // The pending timeout is removed first so message 1 cannot raise a second failure
                // message after this dialog.
                stopTimeout();
                sendingDialog.dismiss();
                xToastDialog.createDialog(RegsiterActivity.this, 0, R.string.register_fail, null).show();
            }
            super.onPostExecute(result);
        }
    }

    private boolean validCode() {
        // A code must have been sent and not yet expired, and the typed text must match it exactly
        // with no trimming.
        if (!validateCode.isEmpty() && validateEt.getText().toString().equals(validateCode)) {
            return true;
        }
        return false;
    }

    public void goBack(View view) {
        finish();
    }

    public void send(View view) {
        sendingDialog.show();
        // The send control is disabled before the thread starts so no second code can be requested
        // while one is in flight; it is re-enabled on failure or when the countdown ends.
        enabledTv(false);
        new Thread() {
            @Override
            public void run() {
                // getCode runs on this thread and stores the new code before sending, so
                // validateCode changes even when the send fails; the result is moved to the main
                // thread because views are updated.
                final int result = SmsUtils.send(getCode(), getPhoneNum());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendingDialog.dismiss();
                        if (result == -1) {
                            enabledTv(true);
                            xToast.makeText(RegsiterActivity.this, R.string.register_phone_validate_fail).show();
                        } else {
                            // The code stays valid, and resending stays blocked, for 180 seconds.
                            sendTime = 180;
                            sendingHandler.sendEmptyMessage(0);
                            xToast.makeText(RegsiterActivity.this, R.string.register_phone_validate_success)
                                    .show();
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * under the condition of the number send a verification code to text
     *
     * @param status switch
     */
    private void enabledTv(boolean status) {
        if (status) {
            // Clickability is switched on sendLayout, while only the text color changes on sendTv.
            sendLayout.setClickable(true);
            sendTv.setTextColor(getResources().getColor(R.color.topbar_bg));
        } else {
            sendLayout.setClickable(false);
            sendTv.setTextColor(getResources().getColor(R.color.gray_font));
        }
    }

    /**
     * get phone number now input
     *
     * @return phone num
     */
    private String getPhoneNum() {
        return phoneEt.getText().toString();
    }

    /**
     * Generated Random Verification Code
     */
    private String getCode() {
        // nextInt(9000) yields 0 to 8999, so adding 1000 gives a four-digit code from 1000 to
        // 9999; the assignment also stores it in validateCode.
        return validateCode = String.valueOf(new SecureRandom().nextInt(9000)
                + 1000);
    }

    private String formatString() {
        String temp = getString(R.string.register_phone_validate_send_again_time);
        // The resource string is a format pattern that takes sendTime as its single argument.
        return String.format(temp, sendTime);
    }

    class ShowPwdOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                phonePwdEt.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                emailPwdEt.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                phonePwdEt.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                emailPwdEt.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

    }

    /**
     * Returns the entered account and password under the keys user and pwd with result code 1 and
     * closes; isPhone selects which page's fields are read.
     */
    private void goBackForResult(boolean isPhone) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (isPhone) {
            bundle.putString("user", phoneEt.getText().toString());
            bundle.putString("pwd", phonePwdEt.getText().toString());
        } else {
            bundle.putString("user", emailEt.getText().toString());
            bundle.putString("pwd", emailPwdEt.getText().toString());
        }
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }
}
