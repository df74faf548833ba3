package com.fenvebex.cam.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xlink.standin.XCloud;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.answered;
import static com.fenvebex.cam.SettingActivityTest.label;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.row;
import static com.fenvebex.cam.SettingActivityTest.text;
import static com.fenvebex.cam.SettingActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTFActivityTest {

    static Activity openTf() throws Exception {
        SettingActivity setting = open(listWith(CAM, "8888"));
        answered(setting);
        return AppDriver.clickAndStart(row(setting, R.string.ui_record_settings));
    }

    static JSONObject storage() {
        return XCloud.services(CAM, "storage").getJSONObject("storage");
    }

    static void time(Activity tf, int label, int hour, int minute) {
        row(tf, label).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pick(Activity tf, int label, int item) {
        row(tf, label).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    /** Loads the device's recording settings, edits them through the menus and saves them to the device. */
    @Test
    public void loadsEditsAndSavesRecording() throws Exception {
        Activity tf = openTf();
        assertEquals("29.72 MB", text(tf, R.id.total_tv));
        assertTrue(AppDriver.waitFor(() -> "5".equals(text(tf, R.id.splite_edit)), 5000));
        assertEquals(tf.getString(R.string.lb_mode_tf_all_day), text(tf, R.id.tfmode_tv));
        assertFalse(tf.findViewById(R.id.setting_tf_start_time_layout).isShown());

        pick(tf, R.string.ui_record_mode, R.id.dialog_lb_set_tf_mode_time_rl);
        assertEquals(tf.getString(R.string.lb_mode_tf_time), text(tf, R.id.tfmode_tv));
        assertTrue(tf.findViewById(R.id.setting_tf_start_time_layout).isShown());
        pick(tf, R.string.setting_record_quality, R.id.dialog_lb_set_tf_resolution_720p_rl);
        assertEquals("720P", text(tf, R.id.tfResolution_tv));
        time(tf, R.string.ui_start_time, 8, 0);
        time(tf, R.string.ui_end_time, 7, 30);
        label(tf, R.string.ui_save).performClick();
        assertEquals("End time must be greater than start time", toast());
        time(tf, R.string.ui_end_time, 18, 30);
        ((EditText) tf.findViewById(R.id.splite_edit)).setText("25");
        label(tf, R.string.ui_save).performClick();
        assertEquals("The file length needs to be less than 20 minutes", toast());
        ((EditText) tf.findViewById(R.id.splite_edit)).setText("");
        label(tf, R.string.ui_save).performClick();
        assertEquals("Please enter the file length in minutes", toast());
        assertEquals(0, storage().getIntValue("Videotype"));

        ((EditText) tf.findViewById(R.id.splite_edit)).setText("10");
        label(tf, R.string.ui_save).performClick();
        assertTrue(AppDriver.waitFor(tf::isFinishing, 5000));
        assertEquals("Video Saved Successfully", toast());
        JSONObject s = storage();
        assertEquals(3, s.getIntValue("Videotype"));
        assertEquals(10, s.getIntValue("PerTime"));
        assertEquals(1, s.getIntValue("resolution"));
        assertEquals("08:00", s.getString("start1_time"));
        assertEquals("18:30", s.getString("end1_time"));
    }

    @Test
    public void formatClearsTheCard() throws Exception {
        Activity tf = openTf();
        assertTrue(storage().getIntValue("used_storage") > 0);
        label(tf, R.string.ui_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(AppDriver.waitFor(() -> storage().getIntValue("used_storage") == 0, 5000));
        assertTrue(AppDriver.waitFor(() -> tf.getString(R.string.setting_tf_format_success).equals(toast()), 5000));
    }
}
