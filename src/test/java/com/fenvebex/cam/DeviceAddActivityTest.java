package com.fenvebex.cam;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvebex.lb.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app opens this screen: it is started by intent, for a result. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddActivityTest {

    static Activity fill(String name, String id, String pwd) throws Exception {
        Activity add = AppDriver.start(new Intent(AppDriver.app(), DeviceAddActivity.class));
        ((EditText) add.findViewById(R.id.device_name_et)).setText(name);
        ((EditText) add.findViewById(R.id.device_id_et)).setText(id);
        ((EditText) add.findViewById(R.id.access_password_et)).setText(pwd);
        ViewGroup form = (ViewGroup) add.findViewById(R.id.device_id_et).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick(); // the save button
        return add;
    }

    @Test
    public void savesDeviceAndReturnsItsDevInfo() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity add = fill("Porch", "CAMA00002", "1234");
        assertTrue(add.isFinishing());
        DevInfo devInfo = (DevInfo) shadowOf(add).getResultIntent().getSerializableExtra("devInfo");
        assertEquals("CAMA00002", devInfo.getDevid());
        assertEquals("1234", devInfo.getPassword());
        getInstrumentation().runOnMainSync(() -> getInstrumentation().callActivityOnResume(list));
        assertEquals("Porch", DeviceAddManualInputActivityTest.row(list, "CAMA00002").getName());
    }

    @Test
    public void shortPasswordIsRefusedWithDialog() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity add = fill("", "CAMA00002", "123");
        assertFalse(add.isFinishing());
        assertEquals(add.getString(R.string.device_add_pwd_short),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        getInstrumentation().runOnMainSync(() -> getInstrumentation().callActivityOnResume(list));
        assertNull(DeviceAddManualInputActivityTest.row(list, "CAMA00002"));
    }
}
