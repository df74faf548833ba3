package com.fenvebex.cam;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welroLix.util.XLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.fenvebex.cam.DeviceConnectionCableActivityTest.netType;
import static com.fenvebex.cam.DeviceConnectionCableActivityTest.result;
import static com.fenvebex.cam.DeviceConnectionCableActivityTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionWifiActivityTest {

    /**
     * The phone sees the Wi-Fi HomeNet. Connection type → Wi-Fi → first step → second step (Wi-Fi
     * name and password) → fourth step, which sends them.
     */
    static Activity sendWifi(String id, String pwd) throws Exception {
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf((WifiManager) AppDriver.app().getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(home));
        Activity wifi = AppDriver.clickAndStart(netType(id, pwd).findViewById(R.id.text_wifi));
        step(wifi, R.id.btn_next).performClick();
        AppDriver.idle(10);
        ((EditText) step(wifi, R.id.edit_wifi_ssid)).setText("HomeNet");
        ((EditText) step(wifi, R.id.edit_wifi_pwd)).setText("secret12");
        step(wifi, R.id.btn_next).performClick();
        AppDriver.idle(10);
        return wifi;
    }

    /** The success dialog shows; its button closes the wizard, and the list shows CAMA00002 online. */
    static void addedAndListed(Activity list, Activity wifi) throws Exception {
        assertTrue(AppDriver.waitFor(() -> result() != null, 8000));
        assertEquals(wifi.getString(R.string.connection_type_cable_second_add_device_success), result());
        ShadowDialog.getLatestDialog().findViewById(R.id.add_device_tip_btn).performClick();
        AppDriver.idle(10);
        assertTrue(wifi.isFinishing());
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00002", 1));
    }

    @Test
    public void fourthStepSendsWifiAndStoresAnsweringDevice() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity wifi = sendWifi("CAMA00002", "1234");
        assertEquals(wifi.getString(R.string.connection_type_wifi_fourth_tip_three),
                ((TextView) step(wifi, R.id.text_tip_one)).getText().toString());
        addedAndListed(list, wifi);
    }

    /** The camera joins the Wi-Fi only after the sound (no LAN answer before): the fifth step finds and stores it. */
    @Test
    public void fifthStepStoresDeviceThatAnswersLate() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        XLinkHelper.getInstance().broadcastCloseXLink();
        Activity wifi = sendWifi("CAMA00002", "1234");
        assertTrue(AppDriver.waitFor(() -> ((TextView) step(wifi, R.id.text_tip_one)).getText().toString()
                .equals(wifi.getString(R.string.connection_type_wifi_fourth_tip_one)), 20000));
        XLinkHelper.getInstance().broadcastOpenXLink(3259, 3258);
        step(wifi, R.id.btn_next).performClick();
        addedAndListed(list, wifi);
    }

    /** No answer while the sound plays three times; the fifth step waits, then shows the failure. */
    @Test
    public void fifthStepFailsWhenDeviceNeverAnswers() throws Exception {
        AppDriver.idle(1100);
        AppDriver.startRequestedServices();
        Activity wifi = sendWifi("CAMA09999", "1234");
        assertTrue(AppDriver.waitFor(() -> ((TextView) step(wifi, R.id.text_tip_one)).getText().toString()
                .equals(wifi.getString(R.string.connection_type_wifi_fourth_tip_one)), 20000));
        step(wifi, R.id.btn_next).performClick();
        AppDriver.idle(63000);
        assertEquals(wifi.getString(R.string.connection_type_cable_second_add_device_fail), result());
    }
}
