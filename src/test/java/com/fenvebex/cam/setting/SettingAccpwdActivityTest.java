package com.fenvebex.cam.setting;

import android.app.Activity;
import android.widget.EditText;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.DeviceAddManualInputActivityTest;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.label;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingAccpwdActivityTest {

    static void change(Activity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.password_old_et)).setText(old);
        ((EditText) screen.findViewById(R.id.password_new_et)).setText(pwd);
        ((EditText) screen.findViewById(R.id.affirm_password_et)).setText(again);
        label(screen, R.string.global_ok).performClick();
    }

    static String stored(String id) {
        return new DaoLbDeviceUtil().fromDeviceIdgetPwd(id);
    }

    /** The device takes the new password; afterwards it refuses the old one. */
    @Test
    public void changeReachesDeviceAndDb() throws Exception {
        Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        Activity screen = AppDriver.clickAndStart(setting.findViewById(R.id.password_tv));
        change(screen, "8888", "4321", "4321");
        assertTrue(AppDriver.waitFor(screen::isFinishing, 5000));
        assertEquals(screen.getString(R.string.setting_password_update_success), toast());
        assertEquals("4321", stored(CAM));
        assertEquals("4321", DeviceAddManualInputActivityTest.row(list, CAM).getPassword());

        Activity again = AppDriver.clickAndStart(setting.findViewById(R.id.password_tv));
        change(again, "8888", "5555", "5555");
        assertTrue(AppDriver.waitFor(() -> again.getString(R.string.setting_password_old_error).equals(toast()), 5000));
        assertFalse(again.isFinishing());
        assertEquals("4321", stored(CAM));
    }

    /** Short or unequal input sends nothing; a device that never answers ends in the 10 s failure toast. */
    @Test
    public void badInputAndSilentDeviceChangeNothing() throws Exception {
        SettingActivity setting = open(listWith("CAMA00009", "8888"));
        Activity screen = AppDriver.clickAndStart(setting.findViewById(R.id.password_tv));
        change(screen, "88", "4321", "4321");
        assertEquals(screen.getString(R.string.setting_password_short), toast());
        change(screen, "8888", "4321", "1234");
        assertEquals(screen.getString(R.string.setting_password_input_err), toast());
        AppDriver.idle(11000);
        assertEquals(screen.getString(R.string.setting_password_input_err), toast());

        change(screen, "8888", "4321", "4321");
        AppDriver.idle(11000);
        assertEquals(screen.getString(R.string.setting_password_update_fail), toast());
        assertFalse(screen.isFinishing());
        assertEquals("8888", stored("CAMA00009"));
    }
}
