package com.fenvebex.cam;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvebex.util.FileUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import xlink.standin.XCloud;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XCouldTFFileListActivityTest {
    static final String CAM = XCouldVideoActivityTest.CAM;
    /** Recordings of yesterday deleted by a test (the stand-in's devices outlive a test in this JVM). */
    static int deleted;

    /** The camera holds 100 recordings, one every half hour: yesterday has 48 (three pages of 20). */
    @BeforeClass
    public static void hundredRecordings() {
        System.setProperty("xlink.standin.devices", XCouldTFFileListActivityTest.class.getResource("recordings.properties").getPath());
    }

    static ListView rows(Activity records) {
        return records.findViewById(android.R.id.list);
    }

    /** The camera's file button (in the large list) opens today's records; the date button and yesterday's day show yesterday's. */
    static Activity yesterdaysRecords() throws Exception {
        Activity list = XCouldVideoActivityTest.deviceList(CAM, "8888");
        list.findViewById(R.id.title_left_1_iv).performClick();
        AppDriver.idle(100);
        ListView devices = list.findViewById(R.id.dev_list_lv);
        Activity records = AppDriver.clickAndStart(devices.getChildAt(0).findViewById(R.id.img_tool_file));
        getInstrumentation().callActivityOnPause(records);
        Activity date = AppDriver.clickAndStart(records.findViewById(R.id.activity_top_date_tv));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        dayView(date.getWindow().getDecorView(), CalendarDay.from(day)).performClick();
        assertTrue(date.isFinishing());
        getInstrumentation().callActivityOnResume(records);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertTrue(AppDriver.waitFor(() -> rows(records).getCount() == 20 && row(records, 0).endsWith(yesterday), 5000));
        return records;
    }

    /** The calendar's (enabled) view of a day. */
    static View dayView(View v, CalendarDay day) throws Exception {
        if (v.getClass().getSimpleName().equals("DayView")) {
            Method date = v.getClass().getMethod("getDate");
            date.setAccessible(true);
            return day.equals(date.invoke(v)) && v.isEnabled() ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = dayView(((ViewGroup) v).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger dragged over the list from fromY to toY. */
    static void drag(Activity records, float fromY, float toY) {
        View layout = records.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Scrolled to the end, the list pulled up loads the next page. */
    static boolean loadMore(Activity records, int expected) throws Exception {
        rows(records).setSelection(rows(records).getCount() - 1);
        AppDriver.idle(300);
        drag(records, 600, 100);
        return AppDriver.waitFor(() -> rows(records).getCount() == expected, 5000);
    }

    /** A row's texts: its time and date. */
    static String row(Activity records, int row) {
        View view = rows(records).getAdapter().getView(row, null, rows(records));
        return ((TextView) view.findViewById(R.id.tv_history_name)).getText() + " " + ((TextView) view.findViewById(R.id.tv_history_time)).getText();
    }

    @Test
    public void aDaysRecordsPageInAndRefresh() throws Exception {
        Activity records = yesterdaysRecords();
        assertTrue(loadMore(records, 40));
        assertTrue(loadMore(records, 48 - deleted));
        AppDriver.waitFor(() -> false, 1500);
        assertFalse(loadMore(records, 49 - deleted));
        rows(records).setSelection(0);
        AppDriver.idle(300);
        drag(records, 100, 600);
        assertTrue(AppDriver.waitFor(() -> rows(records).getCount() == 20, 5000));
    }

    @Test
    public void aLongPressDownloadsARecordingOrDeletesIt() throws Exception {
        Activity records = yesterdaysRecords();
        rows(records).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lb_set_download_tf_rl).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lb_tf_download_dp) != null);
        // a recording is 5 s: 50 frames in order, each with its sound
        File file = FileUtil.getTfFileName(CAM);
        assertTrue(AppDriver.waitFor(() -> file.length() > 20
                && Arrays.equals(new int[]{50, 50, 320, 1}, XCouldVideoActivityTest.records(file)), 10000));

        // a delete after a second page reloads from the first page
        assertTrue(loadMore(records, 40));
        rows(records).setSelection(0);
        AppDriver.idle(300);
        String second = row(records, 1);
        int stored = XCloud.services(CAM, "storage").getJSONObject("storage").getIntValue("used_storage");
        rows(records).getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lb_set_delete_tf_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        deleted++;
        assertTrue(AppDriver.waitFor(() -> "Delete successful".equals(ShadowToast.getTextOfLatestToast())
                && !second.equals(row(records, 1)), 5000));
        assertEquals(stored - 5, XCloud.services(CAM, "storage").getJSONObject("storage").getIntValue("used_storage"));
        assertEquals(20, rows(records).getCount());

        // the download file can't be made: no download starts
        file.delete();
        file.mkdir();
        rows(records).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lb_set_download_tf_rl).performClick();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lb_tf_download_dp));
        file.delete();
    }
}
