package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.lb.activity.LbRgbTimeActivityTest;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import xlink.standin.XCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    public static final String CAM = "CAMA00001";
    static final DaoLbDeviceUtil DB = new DaoLbDeviceUtil();

    /** The device list, with a device added by hand and its subscription answered (1 online, 4 refused). */
    public static Activity listWith(String id, String pwd) throws Exception {
        Activity list = AppDriver.startToDeviceList();
        DeviceAddManualInputActivityTest.submit(DeviceAddManualInputActivityTest.openManual(list), id, pwd);
        assertTrue(AppDriver.waitFor(() -> DeviceAddManualInputActivityTest.row(list, id) != null
                && DeviceAddManualInputActivityTest.row(list, id).getStatus() != 2, 5000));
        return list;
    }

    /** The first row's setting button opens the settings. */
    public static SettingActivity open(Activity list) throws Exception {
        View row = ((ListView) list.findViewById(R.id.dev_list_lv)).getChildAt(0);
        return (SettingActivity) AppDriver.clickAndStart(row.findViewById(R.id.item_small_set_rl));
    }

    /** Waits for the device's answer to the settings' query (its motion level, low). */
    public static void answered(SettingActivity setting) throws Exception {
        assertTrue(AppDriver.waitFor(() -> setting.getString(R.string.setting_sens_l).equals(text(setting, R.id.sens_tv)), 5000));
    }

    /** The view of a screen that shows this text. */
    public static View label(Activity activity, int text) {
        return ByText.find(activity, text);
    }

    /** The row of a settings screen that shows this label. */
    public static View row(Activity activity, int text) {
        return (View) label(activity, text).getParent();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Android's part when a screen started for a result closes: the result goes to its caller. */
    public static void deliver(Activity child, Activity caller) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The text of the latest toast, also of one with its own layout (xToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView own = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tvMsg);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A device's answer with the given services, e.g. {"device_info":{...}}, as every open screen receives it. */
    public static void answers(String uid, String services) {
        EventBus.getDefault().post(new LbMessageBus(108, "{\"device_id\":\"" + uid + "\",\"devices\":[{\"device_id\":\"" + uid
                + "\",\"services\":" + services + "}]}"));
        AppDriver.idle(10);
    }

    /** A device_info answer of a camera that no screen here shows. */
    public static void otherDeviceAnswers(String deviceInfo) {
        answers("CAMA00009", "{\"device_info\":" + deviceInfo + "}");
    }

    public static JSONObject device(String id) {
        return XCloud.services(id, "get_attribute");
    }

    @Test
    public void renameStoresNameAndListShowsIt() throws Exception {
        Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        setting.findViewById(R.id.setting_name_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_custom_content);
        name.setText("");
        dialog.findViewById(R.id.custom_btn_ok).performClick();
        assertEquals(setting.getString(R.string.setting_device_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("Porch");
        dialog.findViewById(R.id.custom_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Porch", text(setting, R.id.setting_name_tv));
        assertEquals("Porch", DB.queryMyDeviceByDeviceID(CAM).get(0).getDeviceName());
        AppDriver.idle(10);
        assertEquals("Porch", DeviceAddManualInputActivityTest.row(list, CAM).getName());
    }

    @Test
    public void sensitivityGoesToDeviceAndStreamToPrefs() throws Exception {
        Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        answered(setting);
        row(setting, R.string.ui_motion_detection).performClick();
        Activity select = AppDriver.startNext();
        ((ListView) select.findViewById(R.id.setting_select_list)).performItemClick(null, 3, 3);
        deliver(select, setting);
        assertEquals(3, DB.getMyDeviceSensorState(CAM));
        assertTrue(AppDriver.waitFor(() -> device(CAM).getJSONObject("motion_detection").getIntValue("value_range") == 3, 5000));
        assertTrue(AppDriver.waitFor(() -> setting.getString(R.string.setting_sens_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(setting.getString(R.string.setting_sens_h), text(setting, R.id.sens_tv));

        row(setting, R.string.ui_video_quality).performClick();
        select = AppDriver.startNext();
        ((ListView) select.findViewById(R.id.setting_select_list)).performItemClick(null, 1, 1);
        deliver(select, setting);
        assertEquals(1, SharedPreferencesMaganger.getStream(setting, CAM));
        assertEquals(setting.getString(R.string.setting_video_hd), text(setting, R.id.stream_tv));

        DeviceAddManualInputActivityTest.submit(DeviceAddManualInputActivityTest.openManual(list), "CAMA00002", "1234");
        SettingActivity other = open(list, "CAMA00002");
        row(other, R.string.ui_video_quality).performClick();
        select = AppDriver.startNext();
        ((ListView) select.findViewById(R.id.setting_select_list)).performItemClick(null, 0, 0);
        deliver(select, other);
        assertEquals(setting.getString(R.string.setting_video_hd), text(open(list, CAM), R.id.stream_tv));
    }

    @Test
    public void flipTimeAndServerRowsSetTheDevice() throws Exception {
        SettingActivity setting = open(listWith(CAM, "8888"));
        setting.findViewById(R.id.layout_flip).performClick();
        assertTrue(AppDriver.waitFor(() -> device(CAM).getJSONObject("device_info").getIntValue("picture_inversion") == 1, 5000));
        assertTrue(((CheckBox) setting.findViewById(R.id.checkbox_toggle)).isChecked());
        assertTrue(SharedPreferencesMaganger.getFlip(setting, CAM));

        row(setting, R.string.ui_time_sync).performClick();
        assertTrue(AppDriver.waitFor(() -> device(CAM).getJSONObject("device_time") != null, 5000));

        row(setting, R.string.setting_server).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg_edit)).setText("127.0.0.2");
        dialog.findViewById(R.id.okBtn).performClick();
        assertTrue(AppDriver.waitFor(() -> "127.0.0.2".equals(XCloud.services(CAM, "host").getString("host")), 5000));
        assertEquals("127.0.0.2", text(setting, R.id.setting_server_tv));
    }

    /** The setting button of the device's row opens its settings. */
    static SettingActivity open(Activity list, String id) throws Exception {
        ListView rows = list.findViewById(R.id.dev_list_lv);
        int position = 0;
        while (!id.equals(((DevInfo) rows.getItemAtPosition(position)).getDevid())) {
            position++;
        }
        return (SettingActivity) AppDriver.clickAndStart(rows.getChildAt(position).findViewById(R.id.item_small_set_rl));
    }

    static boolean shows(Activity setting, int... rows) {
        int[] all = {R.id.layout_temp_alarm_ll, R.id.layout_pir_alarm_ll, R.id.voice_switch_layout_ll, R.id.layout_alarm_clock};
        boolean match = true;
        for (int row : all) {
            match &= setting.findViewById(row).isShown() == Arrays.stream(rows).anyMatch(r -> r == row);
        }
        return match;
    }

    static int info(String id, String key) {
        return device(id).getJSONObject("device_info").getIntValue(key);
    }

    /** Each device's capability rows follow its subscribe answer; the switches show and set the device's values. */
    @Test
    public void capabilityRowsFollowTheSubscribeAnswer() throws Exception {
        Activity list = listWith(CAM, "8888");
        DeviceAddManualInputActivityTest.submit(DeviceAddManualInputActivityTest.openManual(list), "CAMA00002", "1234");
        DeviceAddManualInputActivityTest.submit(DeviceAddManualInputActivityTest.openManual(list), "LAMP00003", "8888");
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00002", 1));
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "LAMP00003", 1));

        SettingActivity setting = open(list, CAM);
        assertTrue(shows(setting, R.id.layout_pir_alarm_ll, R.id.voice_switch_layout_ll));
        SwitchButton pir = setting.findViewById(R.id.alarm_pir_sw), voice = setting.findViewById(R.id.voice_sw);
        assertTrue(AppDriver.waitFor(voice::isChecked, 5000));
        assertFalse(pir.isChecked());
        otherDeviceAnswers("{\"alarm_audio\":0,\"pir_open\":1}");
        assertTrue(voice.isChecked());
        assertFalse(pir.isChecked());
        pir.setChecked(true);
        assertTrue(AppDriver.waitFor(() -> info(CAM, "pir_open") == 1, 5000));
        pir.setChecked(false);
        assertTrue(AppDriver.waitFor(() -> info(CAM, "pir_open") == 0, 5000));
        voice.setChecked(false);
        assertTrue(AppDriver.waitFor(() -> info(CAM, "alarm_audio") == 0, 5000));
        voice.setChecked(true);
        assertTrue(AppDriver.waitFor(() -> info(CAM, "alarm_audio") == 1, 5000));

        assertTrue(shows(open(list, "CAMA00002")));

        setting = open(list, "LAMP00003");
        assertTrue(shows(setting, R.id.layout_temp_alarm_ll, R.id.layout_alarm_clock));
        answered(setting);
        Activity alarm = AppDriver.clickAndStart(setting.findViewById(R.id.layout_temp_alarm_ll));
        assertTrue(AppDriver.waitFor(() -> "40".equals(text(alarm, R.id.activity_lb_alarm_configuration_high_tem_et)), 5000));
        Activity clock = AppDriver.clickAndStart(setting.findViewById(R.id.layout_alarm_clock));
        AppDriver.idle(10);
        assertEquals("07:00", LbRgbTimeActivityTest.text(clock, 1, R.id.adapter_rgb_time_tv));
    }

    @Test
    public void deleteRemovesDeviceFromDbAndList() throws Exception {
        Activity list = listWith(CAM, "8888");
        SettingActivity setting = open(list);
        label(setting, R.string.device_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(setting.isFinishing());
        assertTrue(DB.queryMyDeviceByDeviceID(CAM).isEmpty());
        AppDriver.idle(10);
        assertTrue(list.findViewById(R.id.dev_list_empty_ll).isShown());
    }
}
