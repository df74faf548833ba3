package com.message.module.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.DeviceAddManualInputActivityTest;
import com.fenvebex.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageDeviceListActivityTest {
    static final String CAM = "CAMA00001";

    static TabActivity main;

    /** App start (logged in) to the device tab, the camera added by hand when given, then the message tab (tab 2). */
    static Activity messageTab(String cam) throws Exception {
        AppDriver.launch();
        AppDriver.idle(2100);
        AppDriver.startRequestedServices();
        main = (TabActivity) AppDriver.startNext();
        Activity list = AppDriver.currentTab(main);
        assertTrue(AppDriver.waitFor(() -> com.service.P2PCallbackService.isLoginSuccess, 5000));
        if (cam != null) {
            Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.btn_add_device));
            Activity manual = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_manual_input_rl));
            DeviceAddManualInputActivityTest.submit(manual, cam, "8888");
            assertTrue(DeviceAddManualInputActivityTest.listShows(list, cam, 1));
        }
        main.getTabHost().setCurrentTab(2);
        return AppDriver.currentTab(main);
    }

    /** The unread badge on the message tab. */
    static String badge() {
        return text(main.getTabHost().getTabWidget().getChildAt(2), R.id.tv_tab_red_number);
    }

    /** The row at a position of a list (RecyclerView) that is on the screen. */
    static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        View v = view.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void noDeviceWithAlarmsShowsTheEmptyView() throws Exception {
        Activity messages = messageTab(null);
        AppDriver.idle(500);
        View empty = messages.findViewById(R.id.text_empty);
        assertTrue(empty != null && empty.isShown());
        assertEquals(messages.getString(R.string.no_message), ((TextView) empty).getText().toString());
        assertEquals("", badge());
    }
}
