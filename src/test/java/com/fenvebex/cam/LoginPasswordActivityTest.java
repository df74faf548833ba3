package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvebex.util.SharedPreferencesMaganger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginPasswordActivityTest {

    private Activity screen;

    /** Types old, new and confirm, taps the button; returns the toast that answers. */
    private String change(String old, String pwd, String confirm) {
        ((EditText) screen.findViewById(R.id.password_old_et)).setText(old);
        ((EditText) screen.findViewById(R.id.password_new_et)).setText(pwd);
        ((EditText) screen.findViewById(R.id.affirm_password_et)).setText(confirm);
        ByText.find(screen, R.string.global_ok).performClick();
        Toast toast = ShadowToast.getLatestToast();
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.tvMsg);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordChecksInOrder() throws Exception {
        SharedPreferencesMaganger.setLoginPwd(AppDriver.app(), "abc123");
        Activity more = MoreActivityTest.openMoreTab();
        screen = AppDriver.clickAndStart(ByText.find(more, R.string.ui_change_password));
        assertTrue(screen instanceof LoginPasswordActivity);

        assertEquals(screen.getString(R.string.setting_password_input_err), change("abc123", "newpw1", "newpw2"));
        assertEquals(screen.getString(R.string.setting_password_old_error), change("wrong1", "newpw1", "newpw1"));
        assertEquals(screen.getString(R.string.setting_password_short), change("abc123", "abc", "abc"));
        assertEquals(screen.getString(R.string.setting_password_new_hint), change("abc123", "new pw!", "new pw!"));
        // Every check passes, but the app is not yet logged in to the cloud.
        assertEquals(screen.getString(R.string.setting_password_update_fail), change("abc123", "newpw1", "newpw1"));
        assertNull(ShadowDialog.getLatestDialog());

        AppDriver.startRequestedServices();
        assertTrue(AppDriver.waitFor(() -> com.service.P2PCallbackService.isLoginSuccess, 5000));
        change("abc123", "newpw1", "newpw1");
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.setting_password_update_success),
                ((TextView) done.findViewById(R.id.dialogMsg)).getText().toString());
        done.findViewById(R.id.dialogBtn).performClick();
        assertTrue(screen.isFinishing());
    }
}
