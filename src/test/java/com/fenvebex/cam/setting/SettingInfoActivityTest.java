package com.fenvebex.cam.setting;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.answers;
import static com.fenvebex.cam.SettingActivityTest.deliver;
import static com.fenvebex.cam.SettingActivityTest.device;
import static com.fenvebex.cam.SettingActivityTest.label;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.otherDeviceAnswers;
import static com.fenvebex.cam.SettingActivityTest.row;
import static com.fenvebex.cam.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingInfoActivityTest {

    static String qr(Activity info) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** device_info with an address only: no version, no status. */
    static String addressOnly(String ip) {
        return "{\"ip\":\"" + ip + "\",\"dns\":\"" + ip + "\",\"mac\":\"02:58:4c:00:00:09\"}";
    }

    /** The device's answer fills the screen; a newer firmware opens the update dialog, whose OK updates the device. */
    @Test
    public void showsDeviceAndUpdatesFirmware() throws Exception {
        Activity info = AppDriver.clickAndStart(row(open(listWith(CAM, "8888")), R.string.ui_device_info));
        assertEquals("{deviceid=" + CAM + ";pwd=8888}", qr(info));
        assertTrue(AppDriver.waitFor(() -> "02:58:4c:00:00:01".equals(text(info, R.id.setting_info_mac_text)), 5000));
        assertEquals("127.0.0.1", text(info, R.id.setting_info_ip_text));
        assertEquals("1.2", text(info, R.id.setting_info_ver_text));
        assertEquals("Successfully", text(info, R.id.setting_info_state_text));
        assertEquals("V1.3" + info.getString(R.string.device_set_new_verson), text(info, R.id.setting_info_firmware_version_tv));
        // another camera's answer is not shown; one without version and status leaves those labels
        otherDeviceAnswers(addressOnly("10.0.0.9"));
        assertEquals("127.0.0.1", text(info, R.id.setting_info_ip_text));
        answers("CAMA00009", "{\"device_version\":{\"g_version\":\"1.0\",\"net_g_version\":\"2.0\"}}");
        assertEquals("V1.3" + info.getString(R.string.device_set_new_verson), text(info, R.id.setting_info_firmware_version_tv));
        answers(CAM, "{\"device_info\":" + addressOnly("10.0.0.7") + "}");
        assertEquals("10.0.0.7", text(info, R.id.setting_info_ip_text));
        assertEquals("1.2", text(info, R.id.setting_info_ver_text));
        assertEquals("Successfully", text(info, R.id.setting_info_state_text));

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.okBtn).performClick();
        assertTrue(AppDriver.waitFor(() -> "V1.3".equals(text(info, R.id.setting_info_firmware_version_tv)), 5000));
        assertEquals("1.3", device(CAM).getJSONObject("device_version").getString("g_version"));
    }

    /** Reboot: the device goes off line and back; the screen returns 8, the settings hand it to the list (rebooting). */
    @Test
    public void rebootReturns8ThroughSettingsToList() throws Exception {
        Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        Activity info = AppDriver.clickAndStart(row(setting, R.string.ui_device_info));
        label(info, R.string.setting_info_reboot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(AppDriver.waitFor(info::isFinishing, 5000));
        deliver(info, setting);
        assertEquals(8, shadowOf(setting).getResultCode());
        deliver(setting, list);
        assertEquals(3, new DaoLbDeviceUtil().getMyDeviceState(CAM));
    }

    /** Restore goes to the device and the screen closes with 8 after 3 s. */
    @Test
    public void restoreResetsDevice() throws Exception {
        SettingActivity setting = open(listWith(CAM, "8888"));
        setting.findViewById(R.id.layout_flip).performClick();
        assertTrue(AppDriver.waitFor(() -> device(CAM).getJSONObject("device_info").getIntValue("picture_inversion") == 1, 5000));
        Activity info = AppDriver.clickAndStart(row(setting, R.string.ui_device_info));
        label(info, R.string.setting_info_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(AppDriver.waitFor(() -> device(CAM).getJSONObject("device_info").getIntValue("picture_inversion") == 0, 5000));
        assertFalse(info.isFinishing());
        AppDriver.idle(3000);
        assertEquals(8, shadowOf(info).getResultCode());
    }
}
