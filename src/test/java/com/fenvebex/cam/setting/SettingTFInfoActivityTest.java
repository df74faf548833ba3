package com.fenvebex.cam.setting;

import android.app.Activity;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xlink.standin.XCloud;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.answered;
import static com.fenvebex.cam.SettingActivityTest.deliver;
import static com.fenvebex.cam.SettingActivityTest.label;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.row;
import static com.fenvebex.cam.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTFInfoActivityTest {

    /** The card sizes of the device's answer are shown; a format clears the card and returns 8 through the settings to the list. */
    @Test
    public void formatReturns8ThroughSettingsToList() throws Exception {
        Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        answered(setting);
        Activity info = AppDriver.clickAndStart(row(setting, R.string.ui_sdcard_info));
        assertEquals("29.72 MB", text(info, R.id.total_tv));
        assertEquals("0.03 MB", text(info, R.id.use_tv));
        assertEquals("29.69 MB", text(info, R.id.free_tv));
        label(info, R.string.ui_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(AppDriver.waitFor(info::isFinishing, 5000));
        assertEquals(0, XCloud.services(CAM, "storage").getJSONObject("storage").getIntValue("used_storage"));
        deliver(info, setting);
        assertEquals(8, shadowOf(setting).getResultCode());
        deliver(setting, list);
        assertEquals(3, new DaoLbDeviceUtil().getMyDeviceState(CAM));
    }
}
