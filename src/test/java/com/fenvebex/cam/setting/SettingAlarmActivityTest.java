package com.fenvebex.cam.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ExpandableListView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.answered;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingAlarmActivityTest {

    /** Seven rooms of four sensor slots; an empty slot offers to add an alarm. */
    @Test
    public void roomsShowAndEmptySlotOffersAdd() throws Exception {
        SettingActivity setting = open(listWith(CAM, "8888"));
        answered(setting);
        SettingAlarmActivity alarm = (SettingAlarmActivity) AppDriver.clickAndStart(row(setting, R.string.ui_alarm_settings));
        // the state is read while the screen opens, so its progress dialog is gone
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ExpandableListView rooms = alarm.findViewById(R.id.room_lv);
        assertEquals(7, rooms.getExpandableListAdapter().getGroupCount());
        assertEquals(4, rooms.getExpandableListAdapter().getChildrenCount(0));
        rooms.expandGroup(0);
        rooms.performItemClick(null, 1, 0);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());
        assertEquals(alarm.getString(R.string.setting_alarm_add_alarm), ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(add)).getTitle().toString());
    }
}
