package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.widget.xToastAddDeviceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionCableActivityTest {

    /** Nothing in the app opens the connection-type screen: started as its launch(ctx, devInfo) does. */
    static Activity netType(String id, String pwd) throws Exception {
        Intent intent = new Intent(AppDriver.app(), DeviceConnectionNetTypeActivity.class);
        return AppDriver.start(intent.putExtra("devInfo", new DevInfo("", pwd, id, "")));
    }

    /** A view of the wizard's current step. */
    static View step(Activity wizard, int id) {
        List<Fragment> steps = ((FragmentActivity) wizard).getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).getView().findViewById(id);
    }

    /** The text of the add-device result dialog once it shows, else null. */
    static String result() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof xToastAddDeviceDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.add_device_tip_tv)).getText().toString() : null;
    }

    @Test
    public void cableWizardStoresAnsweringDeviceAndDevicesAreHeardAfterIt() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity cable = AppDriver.clickAndStart(netType("CAMA00001", "8888").findViewById(R.id.text_cable));
        step(cable, R.id.btn_next).performClick();
        assertTrue(AppDriver.waitFor(() -> result() != null, 8000));
        assertEquals(cable.getString(R.string.connection_type_cable_second_add_device_success), result());
        ShadowDialog.getLatestDialog().findViewById(R.id.add_device_tip_btn).performClick();
        AppDriver.idle(10);
        assertTrue(cable.isFinishing());
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00001", 1));

        // Android destroys the finished wizard; the devices' answers then reach the app again.
        Instrumentation android = getInstrumentation();
        android.runOnMainSync(() -> {
            android.callActivityOnPause(cable);
            android.callActivityOnStop(cable);
            android.callActivityOnDestroy(cable);
        });
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        Activity lan = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_search_local_rl));
        ListView found = lan.findViewById(R.id.landev_lv);
        assertTrue(AppDriver.waitFor(() -> LanDevListActivityTest.rows(found).contains("CAMA00002"), 8000));
    }

    /** The stand-in's devices answer the search, none with this ID. */
    @Test
    public void cableWizardFailsWhenDeviceNeverAnswers() throws Exception {
        AppDriver.idle(1100);
        AppDriver.startRequestedServices();
        Activity cable = AppDriver.clickAndStart(netType("CAMA09999", "8888").findViewById(R.id.text_cable));
        step(cable, R.id.btn_next).performClick();
        AppDriver.idle(62000);
        assertEquals(cable.getString(R.string.connection_type_cable_second_add_device_fail), result());
    }
}
