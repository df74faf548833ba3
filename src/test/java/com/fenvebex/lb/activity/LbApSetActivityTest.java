package com.fenvebex.lb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xlink.standin.XCloud;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.row;
import static com.fenvebex.cam.SettingActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LbApSetActivityTest {

    /** The AP screen from the settings, its list filled by the devices' LAN answer (two networks, then the footer). */
    static LbApSetActivity openAp(SettingActivity setting) throws Exception {
        LbApSetActivity ap = (LbApSetActivity) AppDriver.clickAndStart(row(setting, R.string.ui_ap_settings));
        RecyclerView rows = ap.findViewById(R.id.activity_lb_ap_set_rv);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 3, 5000));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return ap;
    }

    static RecyclerView.ViewHolder item(LbApSetActivity ap, int position) {
        return ((RecyclerView) ap.findViewById(R.id.activity_lb_ap_set_rv)).findViewHolderForAdapterPosition(position);
    }

    /** A network of the list joined: the device takes it, the settings ask to reboot, and the list shows the device rebooting. */
    @Test
    public void joinsNetworkAndDeviceReboots() throws Exception {
        android.app.Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        LbApSetActivity ap = openAp(setting);
        item(ap, 0).itemView.performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edit_custom_content)).setText("secret12");
        password.findViewById(R.id.custom_btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_btn_ok).performClick();
        assertTrue(ap.isFinishing());
        assertTrue(AppDriver.waitFor(() -> "HomeNet".equals(XCloud.services(CAM, "ssid").getString("ssid")), 5000));
        assertEquals("secret12", XCloud.services(CAM, "ssid_pwd").getString("ssid_pwd"));

        Dialog reboot = ShadowDialog.getLatestDialog();
        assertTrue(reboot.isShowing());
        reboot.findViewById(R.id.custom_btn_single_ok).performClick();
        assertEquals(3, new DaoLbDeviceUtil().getMyDeviceState(CAM));
        AppDriver.idle(10);
        assertEquals(3, com.fenvebex.cam.DeviceAddManualInputActivityTest.row(list, CAM).getStatus());
    }

    /** A password holding a quote and a backslash reaches the device as typed. */
    @Test
    public void passwordWithQuoteAndBackslashReachesDevice() throws Exception {
        LbApSetActivity ap = openAp(open(listWith(CAM, "8888")));
        item(ap, 0).itemView.performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edit_custom_content)).setText("se\"cr\\et");
        password.findViewById(R.id.custom_btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_btn_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> "se\"cr\\et".equals(XCloud.services(CAM, "ssid_pwd").getString("ssid_pwd")), 5000));
    }

    @Test
    public void otherNetworkNeedsSsid() throws Exception {
        LbApSetActivity ap = openAp(open(listWith(CAM, "8888")));
        item(ap, 2).itemView.performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(10);
        assertEquals("SSID cannot be empty", toast());
        assertTrue(!ap.isFinishing());
    }
}
