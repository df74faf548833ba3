package com.fenvebex.lb.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.lb.dao.DaoLbLightTime;
import com.fenvebex.lb.dao.DaoLbLightTimeUtil;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenvebex.lb.activity.LbRgbControlActivityTest.LAMP;
import static com.fenvebex.lb.activity.LbRgbControlActivityTest.lampState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LbRgbTimeActivityTest {

    /** The lamp screen's timer button. */
    static Activity timers(LbRgbControlActivity lamp) throws Exception {
        Activity times = AppDriver.clickAndStart(lamp.findViewById(R.id.activity_lb_rgb_time_iv));
        AppDriver.idle(10);
        return times;
    }

    static View row(Activity times, int position, int id) {
        RecyclerView rows = times.findViewById(R.id.activity_lb_rgb_time_rv);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static String text(Activity times, int position, int id) {
        return ((TextView) row(times, position, id)).getText().toString();
    }

    /** Row → edit screen: enabled, lamp on, time picked, saved. */
    static Activity save(Activity times, int position, int hour, int minute) throws Exception {
        Activity edit = AppDriver.clickAndStart(row(times, position, R.id.adapter_rgb_time_list_root_rv));
        ((SwitchButton) edit.findViewById(R.id.lb_rgb_light_state_is_use_sb)).toggle();
        ((SwitchButton) edit.findViewById(R.id.lb_rgb_light_state_sb)).toggle();
        AppDriver.idle(500);
        edit.findViewById(R.id.lb_rgb_light_time_select_bt).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(10); // Butter Knife takes one click a frame
        edit.findViewById(R.id.lb_rgb_light_time_save_bt).performClick();
        AppDriver.idle(10);
        return edit;
    }

    static DaoLbLightTime stored() {
        return new DaoLbLightTimeUtil().queryMyDeviceByDeviceID(LAMP).get(0);
    }

    @Test
    public void savedTimerIsReadBackFromDbAndLamp() throws Exception {
        Activity list = LbRgbControlActivityTest.addLamp();
        Activity times = timers(LbRgbControlActivityTest.open(list));
        // the lamp's timers are shown and stored in this device's row
        assertEquals("07:00", text(times, 1, R.id.adapter_rgb_time_tv));
        assertEquals("07:00", stored().getSelectEveryDay2Time());

        assertTrue(save(times, 0, 21, 15).isFinishing());
        assertTrue(AppDriver.waitFor(() -> "21:15".equals(lampState().getString("pertime1")), 5000));
        assertEquals(2, lampState().getIntValue("pertimestatus1"));
        // the other slots go out as the lamp had them
        assertEquals("07:00", lampState().getString("pertime2"));
        assertEquals("21:15", stored().getSelectEveryDay1Time());
        assertEquals("21:15", text(times, 0, R.id.adapter_rgb_time_tv));
        assertEquals("Everyday [Lamp on]", text(times, 0, R.id.adapter_rgb_type_tv));

        // a new lamp screen reads the timers from the lamp
        times.finish();
        Activity again = timers(LbRgbControlActivityTest.open(list));
        assertEquals("21:15", text(again, 0, R.id.adapter_rgb_time_tv));
        assertEquals("Everyday [Lamp on]", text(again, 0, R.id.adapter_rgb_type_tv));
    }

    /** A countdown of 00:00 is refused: nothing goes to the lamp or the DB. */
    @Test
    public void zeroCountdownIsRefused() throws Exception {
        Activity times = timers(LbRgbControlActivityTest.open(LbRgbControlActivityTest.addLamp()));
        assertTrue(save(times, 3, 0, 0).isFinishing());
        assertEquals("Time is 00:00:00", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(200);
        assertEquals("00:30", lampState().getString("countdown1"));
        assertEquals("00:30", stored().getSelectTime());
    }
}
