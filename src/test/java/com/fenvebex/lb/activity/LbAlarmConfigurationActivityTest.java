package com.fenvebex.lb.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenvebex.cam.SettingActivityTest.answered;
import static com.fenvebex.cam.SettingActivityTest.device;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.otherDeviceAnswers;
import static com.fenvebex.cam.SettingActivityTest.text;
import static com.fenvebex.cam.SettingActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LbAlarmConfigurationActivityTest {
    static final String LAMP = "LAMP00003";

    static void save(Activity alarm, String high, String low) {
        ((EditText) alarm.findViewById(R.id.activity_lb_alarm_configuration_high_tem_et)).setText(high);
        ((EditText) alarm.findViewById(R.id.activity_lb_alarm_configuration_low_tem_et)).setText(low);
        alarm.findViewById(R.id.activity_lb_alarm_configuration_save).performClick();
        AppDriver.idle(10); // ButterKnife takes the next click only after this frame
    }

    static JSONObject lamp() {
        return device(LAMP).getJSONObject("device_info");
    }

    /** The temperature-alarm row (the lamp's subscribe answer lists that capability) opens the device's limits; out-of-range limits are refused, Fahrenheit is sent as Celsius. */
    @Test
    public void loadsChecksAndSavesLimits() throws Exception {
        SettingActivity setting = open(listWith(LAMP, "8888"));
        answered(setting);
        Activity alarm = AppDriver.clickAndStart(setting.findViewById(R.id.layout_temp_alarm_ll));
        assertTrue(AppDriver.waitFor(() -> "40".equals(text(alarm, R.id.activity_lb_alarm_configuration_high_tem_et)), 5000));
        assertEquals("5", text(alarm, R.id.activity_lb_alarm_configuration_low_tem_et));
        otherDeviceAnswers("{\"toptemperature\":45,\"lowtemperature\":1}");
        assertEquals("40", text(alarm, R.id.activity_lb_alarm_configuration_high_tem_et));
        SwitchButton gas = alarm.findViewById(R.id.activity_lb_alarm_configuration_gas_sw);
        assertTrue(gas.isChecked());

        save(alarm, "10", "5");
        assertEquals(alarm.getString(R.string.lb_enter_correct_range_temperature_for_high_temperature_alarm), toast());
        save(alarm, "30", "25");
        assertEquals(alarm.getString(R.string.lb_enter_correct_range_temperature_for_low_temperature_alarm), toast());
        save(alarm, "", "5");
        assertEquals(alarm.getString(R.string.lb_enter_correct_range_temperature_for_high_temperature_alarm), toast());
        assertFalse(alarm.isFinishing());

        ((RadioButton) alarm.findViewById(R.id.activity_lb_alarm_configuration_right_rb)).setChecked(true);
        gas.setChecked(false);
        AppDriver.idle(500); // the switch reports the change when its animation ends
        save(alarm, "86", "14");
        assertEquals(alarm.getString(R.string.message_set_save_success), toast());
        assertTrue(alarm.isFinishing());
        assertTrue(AppDriver.waitFor(() -> lamp().getIntValue("toptemperature") == 30, 5000));
        assertEquals(-10, lamp().getIntValue("lowtemperature"));
        assertEquals(0, lamp().getIntValue("gas_open"));
        assertEquals(1, lamp().getIntValue("temp_open"));
    }
}
