package com.message.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.message.module.sharedpreferences.XIpcSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.message.module.activity.MessageDeviceListActivityTest.row;
import static com.message.module.activity.MessageDeviceListActivityTest.text;
import static com.message.module.activity.MessageListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageSetAlarmTimeActivityTest {

    static String range(Activity time, int i) {
        View row = row(time, R.id.list_view_time, i);
        return text(row, R.id.text_start_time) + "-" + text(row, R.id.text_end_time);
    }

    static int ranges(Activity time) {
        return ((RecyclerView) time.findViewById(R.id.list_view_time)).getAdapter().getItemCount();
    }

    /** Taps a wheel two items below its centre, as a finger does, and lets it settle there. */
    static void tapTwoDown(View wheel) {
        int h = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5;
        float y = wheel.getPaddingTop() + (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 2f + 2 * h;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        AppDriver.idle(600);
    }

    /** The end-time wheel of a range: the hour wheel moved down by 2 × taps, then OK. */
    static void pickEndHour(Activity time, int i, int taps) {
        click(row(time, R.id.list_view_time, i).findViewById(R.id.layout_end_time));
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        AppDriver.idle(100);
        View hours = ((ViewGroup) popup.getContentView().findViewById(R.id.wheel)).getChildAt(0);
        for (int n = 0; n < taps; n++) {
            tapTwoDown(hours);
        }
        click(popup.getContentView().findViewById(R.id.text_ok));
    }

    /** An end hour picked after the minute 30 puts the minute wheel back to 00, and 00 is taken. */
    @Test
    public void anEndHourResetsTheMinuteItShows() throws Exception {
        MessageSetActivityTest.storedToken();
        Activity time = AppDriver.clickAndStart(MessageSetActivityTest.openSettings().findViewById(R.id.layout_alarm_time));
        click(row(time, R.id.list_view_time, 0).findViewById(R.id.layout_end_time));
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        AppDriver.idle(100);
        ViewGroup wheels = popup.getContentView().findViewById(R.id.wheel);
        tapTwoDown(wheels.getChildAt(0));
        tapTwoDown(wheels.getChildAt(1));
        tapTwoDown(wheels.getChildAt(0));
        click(popup.getContentView().findViewById(R.id.text_ok));
        assertEquals("00:00-04:00", range(time, 0));
    }

    @Test
    public void rangesAreEditedSavedAnsweredAndShown() throws Exception {
        MessageSetActivityTest.storedToken();
        Activity set = MessageSetActivityTest.openSettings();
        Activity time = AppDriver.clickAndStart(set.findViewById(R.id.layout_alarm_time));
        assertEquals("00:00-24:00", range(time, 0));
        // at most three ranges; new ones are 08:00-12:00
        click(time.findViewById(R.id.btn_add_time));
        click(time.findViewById(R.id.btn_add_time));
        assertEquals(3, ranges(time));
        assertFalse(time.findViewById(R.id.btn_add_time).isClickable());
        click(row(time, R.id.list_view_time, 0).findViewById(R.id.img_delete));
        assertEquals("08:00-12:00", range(time, 1));
        // the two ranges overlap: saving merges them first
        click(time.findViewById(R.id.text_save));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtn));
        assertEquals(1, ranges(time));
        // an end hour before the start is refused; 16:00 is taken
        pickEndHour(time, 0, 2);
        assertEquals("结束时间不能比开始时间小", ShadowToast.getTextOfLatestToast());
        assertEquals("08:00-12:00", range(time, 0));
        pickEndHour(time, 0, 6);
        assertEquals("08:00-16:00", range(time, 0));

        click(time.findViewById(R.id.text_save));
        // the answer may come on another thread: finish() runs there, the toast is posted after it
        String success = time.getString(R.string.message_set_save_success);
        assertTrue(AppDriver.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(time.isFinishing());
        String saved = "[{\"endTime\":\"16:00\",\"startTime\":\"08:00\"}]";
        assertEquals(saved, XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesTime(time), "XIpcSharedPreferences_Time", ""));
        // the settings screen gets the result and shows it, push still on
        Intent result = shadowOf(time).getResultIntent();
        assertEquals(saved, result.getStringExtra(MessageSetActivity.REQUEST_KEY));
        shadowOf(set).receiveResult(new Intent(set, MessageSetAlarmTimeActivity.class), shadowOf(time).getResultCode(), result);
        assertEquals("08:00-16:00 ", text(set.getWindow().getDecorView(), R.id.text_alarm_time));
        assertTrue(((CheckBox) set.findViewById(R.id.checkbox_toggle)).isChecked());
    }
}
