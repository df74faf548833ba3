package com.fenvebex.lb.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.DeviceAddManualInputActivity;
import com.fenvebex.cam.DeviceAddManualInputActivityTest;
import com.fenvebex.cam.LanDevListActivity;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.youth.banner.Banner;
import com.zxing.activity.CaptureNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LbAddDeviceActivityTest {

    /** The phone's speaker plays the QR screen's beep. */
    @Before
    public void speaker() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    static int bannerPages(Activity guide, int banner) {
        return ((ViewPager) ((Banner) guide.findViewById(banner)).getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void eachMenuRowOpensItsScreen() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        assertTrue(menu instanceof LbAddDeviceActivity);
        Activity guide = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_wifi_rl));
        assertEquals(4, bannerPages((LbConfigureWifiNetworkActivity) guide, R.id.activity_lb_configure_ban));
        guide = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_mobile_phone_connect_device_rl));
        assertEquals(4, bannerPages((LbMobileConnectDevice) guide, R.id.activity_lb_mobile_connect_ban));
        assertTrue(AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_online_camera_rl)) instanceof LbAddOnlineCameraActivity);
        assertTrue(AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_search_local_rl)) instanceof LanDevListActivity);
        assertTrue(!menu.isFinishing());
        assertTrue(AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_qr_code_rl)) instanceof CaptureNewActivity);
        assertTrue(AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_manual_input_rl)) instanceof DeviceAddManualInputActivity);
        assertTrue(menu.isFinishing());
    }

    /** Add mode stores the camera from the form; the list subscribes it and shows it online. */
    @Test
    public void onlineCameraAddStoresCameraAndListSubscribesIt() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        Activity online = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_online_camera_rl));
        assertEquals(online.getString(R.string.ui_add_online_camera), ((TextView) online.findViewById(R.id.activity_top_title_tv)).getText().toString());
        ((EditText) online.findViewById(R.id.activity_lb_online_camera_name_et)).setText("Porch");
        ((EditText) online.findViewById(R.id.activity_lb_online_camera_uid_et)).setText("CAMA00002");
        ((EditText) online.findViewById(R.id.activity_lb_online_camera_password_et)).setText("1234");
        online.findViewById(R.id.activity_lb_online_camera_sure_bt).performClick();
        assertTrue(online.isFinishing());
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00002", 1));
        assertEquals("Porch", DeviceAddManualInputActivityTest.row(list, "CAMA00002").getName());
    }

    /** Add mode offers the LAN search and the QR scan; edit mode (launch(ctx, devInfo)) renames a stored device. */
    @Test
    public void onlineCameraSearchesScansAndRenames() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        Activity online = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_online_camera_rl));
        assertTrue(AppDriver.clickAndStart(online.findViewById(R.id.activity_lb_online_camera_search_local_network_bt)) instanceof LanDevListActivity);
        assertTrue(AppDriver.clickAndStart(online.findViewById(R.id.activity_lb_online_camera_scan_qr_code_bt)) instanceof CaptureNewActivity);
        assertTrue(online.isFinishing());

        DeviceAddManualInputActivityTest.submit(AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_manual_input_rl)), "CAMA00001", "8888");
        DevInfo stored = DeviceAddManualInputActivityTest.row(list, "CAMA00001");
        Activity edit = AppDriver.start(new Intent(AppDriver.app(), LbAddOnlineCameraActivity.class).putExtra("devInfo", stored));
        ((EditText) edit.findViewById(R.id.activity_lb_online_camera_name_et)).setText(" Porch ");
        edit.findViewById(R.id.activity_lb_online_camera_sure_bt).performClick();
        assertTrue(edit.isFinishing());
        AppDriver.idle(10);
        assertEquals("Porch", DeviceAddManualInputActivityTest.row(list, "CAMA00001").getName());
    }
}
