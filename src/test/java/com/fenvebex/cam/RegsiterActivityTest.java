package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sms.standin.SmsGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegsiterActivityTest {

    private Activity reg;

    private void type(int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    /** Taps "register" on the page that holds the field id. */
    private void register(int fieldOnPage) {
        View page = (View) reg.findViewById(fieldOnPage).getParent();
        ByText.find(page, reg.getString(R.string.ui_register)).performClick();
    }

    private boolean toastIs(int text) {
        return reg.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCodeGoesThroughGatewayAndExpires() throws Exception {
        RuntimeEnvironment.setQualifiers("zh-rCN"); // the phone page is there for China only
        SmsGateway.start(AppDriver.app().getString(R.string.sms_gateway_url));
        // Nothing in the app opens it: started by intent, as startActivity would.
        reg = AppDriver.start(new Intent(AppDriver.app(), RegsiterActivity.class));
        AppDriver.idle(100);

        type(R.id.regsiter_email_et, "not-a-mail");
        type(R.id.regsiter_emailpwd_et, "secret1");
        register(R.id.regsiter_email_et);
        assertTrue(toastIs(R.string.register_mail_notvalid));

        View send = reg.findViewById(R.id.send_layout);
        TextView sendTv = reg.findViewById(R.id.send_tv);
        send.performClick(); // no number yet: the gateway refuses
        assertFalse(send.isClickable());
        assertTrue(AppDriver.waitFor(() -> toastIs(R.string.register_phone_validate_fail), 5000));
        assertTrue(send.isClickable());
        assertTrue(SmsGateway.outbox.isEmpty());

        type(R.id.regsiter_phone_et, "13800138000");
        send.performClick();
        assertTrue(AppDriver.waitFor(() -> toastIs(R.string.register_phone_validate_success), 5000));
        String[] sms = SmsGateway.outbox.get(0);
        assertEquals("13800138000", sms[0]);
        String code = sms[2].substring(sms[2].length() - 4);
        assertEquals("您的验证码为：" + code, sms[2]);
        assertEquals(String.format(reg.getString(R.string.register_phone_validate_send_again_time), 180), sendTv.getText().toString());
        assertFalse(send.isClickable());

        type(R.id.regsiter_phone_pwd, "secret1");
        type(R.id.validate_et, "0000"); // codes run from 1000 to 9999
        register(R.id.regsiter_phone_et);
        assertTrue(toastIs(R.string.register_phone_validate_invalidity));

        type(R.id.validate_et, code);
        register(R.id.regsiter_phone_et);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        AppDriver.idle(10000); // RegistrTask does nothing, so the 10 s timeout answers
        assertTrue(toastIs(R.string.register_fail));
        assertFalse(waiting.isShowing());

        AppDriver.idle(180000); // the 180 s window ends: sending comes back and the code is void
        assertEquals(reg.getString(R.string.register_phone_validate_send_again), sendTv.getText().toString());
        assertTrue(send.isClickable());
        register(R.id.regsiter_phone_et);
        assertTrue(toastIs(R.string.register_phone_validate_invalidity));
    }

    @Test
    public void emptyCodeBeforeAnySendIsInvalid() throws Exception {
        RuntimeEnvironment.setQualifiers("zh-rCN");
        reg = AppDriver.start(new Intent(AppDriver.app(), RegsiterActivity.class));
        type(R.id.regsiter_phone_et, "13800138000");
        type(R.id.regsiter_phone_pwd, "secret1");
        register(R.id.regsiter_phone_et);
        assertTrue(toastIs(R.string.register_phone_validate_invalidity));
    }
}
