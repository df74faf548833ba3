package com.fenvebex.cam;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvebex.lb.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceAddManualInputActivityTest {

    /** The device list's row of a device id, or null. */
    public static DevInfo row(Activity list, String id) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.dev_list_lv)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            DevInfo devInfo = (DevInfo) adapter.getItem(i);
            if (id.equals(devInfo.getDevid())) {
                return devInfo;
            }
        }
        return null;
    }

    /** Waits until the list shows the device with that status (1 online, 4 wrong password). */
    public static boolean listShows(Activity list, String id, int status) throws Exception {
        return AppDriver.waitFor(() -> row(list, id) != null && row(list, id).getStatus() == status, 5000);
    }

    /** Device list → add → manual input. */
    static Activity openManual(Activity list) throws Exception {
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        return AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_manual_input_rl));
    }

    public static void submit(Activity manual, String id, String pwd) {
        if (id != null) {
            ((EditText) manual.findViewById(R.id.edit_device_id)).setText(id);
        }
        ((EditText) manual.findViewById(R.id.edit_device_pwd)).setText(pwd);
        manual.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle(10);
    }

    @Test
    public void manualAddStoresDeviceAndListSubscribesIt() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity manual = openManual(list);
        submit(manual, "CAMA00002", "1234");
        assertTrue(manual.isFinishing());
        assertTrue(listShows(list, "CAMA00002", 1));
    }

    /** A wrong password is stored as typed; the stand-in refuses the subscription. */
    @Test
    public void wrongPasswordShowsPasswordErrorInList() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        submit(openManual(list), "CAMA00001", "0000");
        assertTrue(listShows(list, "CAMA00001", 4));
    }

    @Test
    public void storedIdIsRefusedWithToast() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        submit(openManual(list), "CAMA00001", "8888");
        Activity again = openManual(list);
        submit(again, "CAMA00001", "1111");
        assertFalse(again.isFinishing());
        assertEquals(again.getString(R.string.lb_device_has_existence_not_add), ShadowToast.getTextOfLatestToast());
        assertTrue(listShows(list, "CAMA00001", 1));
        assertEquals(1, ((ListView) list.findViewById(R.id.dev_list_lv)).getAdapter().getCount());
    }
}
