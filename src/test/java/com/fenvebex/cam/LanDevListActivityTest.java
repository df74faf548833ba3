package com.fenvebex.cam;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanDevListActivityTest {

    /** The ids the list shows. */
    static List<String> rows(ListView listView) {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add(((TextView) adapter.getView(i, null, listView).findViewById(R.id.textView)).getText().toString());
        }
        return ids;
    }

    /** Device list → add → search LAN: every stand-in device answers; a tap hands its ID to manual add. */
    @Test
    public void listsAnsweringDevicesAndTapAddsOne() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        Activity lan = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_search_local_rl));
        ListView found = lan.findViewById(R.id.landev_lv);
        assertTrue(AppDriver.waitFor(() -> rows(found).containsAll(Arrays.asList("CAMA00001", "CAMA00002", "LAMP00003")), 8000));
        int at = rows(found).indexOf("CAMA00002");
        shadowOf(found).performItemClick(at);
        Activity manual = AppDriver.startNext();
        assertTrue(lan.isFinishing());
        assertEquals("CAMA00002", ((EditText) manual.findViewById(R.id.edit_device_id)).getText().toString());
        DeviceAddManualInputActivityTest.submit(manual, null, "1234");
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00002", 1));
    }

    /** Paused and resumed, the search starts over: the next answers refill the rows and a tap adds the tapped one. */
    @Test
    public void afterPauseAndResumeTheRowsRefillAndTapAddsOne() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        Activity lan = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_search_local_rl));
        ListView found = lan.findViewById(R.id.landev_lv);
        assertTrue(AppDriver.waitFor(() -> rows(found).size() == 3, 8000));
        Instrumentation android = getInstrumentation();
        android.runOnMainSync(() -> {
            android.callActivityOnPause(lan);
            android.callActivityOnResume(lan);
        });
        assertEquals(0, rows(found).size());
        assertTrue(AppDriver.waitFor(() -> rows(found).containsAll(Arrays.asList("CAMA00001", "CAMA00002", "LAMP00003")), 8000));
        shadowOf(found).performItemClick(rows(found).indexOf("LAMP00003"));
        Activity manual = AppDriver.startNext();
        assertEquals("LAMP00003", ((EditText) manual.findViewById(R.id.edit_device_id)).getText().toString());
    }
}
