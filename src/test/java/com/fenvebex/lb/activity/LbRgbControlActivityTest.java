package com.fenvebex.lb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.DeviceAddManualInputActivityTest;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivityTest;
import com.fenvebex.lb.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xlink.standin.XCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LbRgbControlActivityTest {
    static final String LAMP = "LAMP00003";

    /** Device list → add → manual input of the stand-in lamp; the list, once the lamp has reported itself a lamp. */
    static Activity addLamp() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.btn_add_device));
        Activity manual = AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_manual_input_rl));
        DeviceAddManualInputActivityTest.submit(manual, LAMP, "8888");
        ListView rows = list.findViewById(R.id.dev_list_lv);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1
                && ((DevInfo) rows.getAdapter().getItem(0)).isContainRgb(), 5000));
        return list;
    }

    /** A click on the lamp's row opens the lamp screen, which then shows the lamp's answer (on). */
    static LbRgbControlActivity open(Activity list) throws Exception {
        ((ListView) list.findViewById(R.id.dev_list_lv)).performItemClick(null, 0, 0);
        AppDriver.idle(10);
        LbRgbControlActivity lamp = (LbRgbControlActivity) AppDriver.startNext();
        assertTrue(AppDriver.waitFor(() -> icon(lamp) == R.drawable.rgb_switch_open, 5000));
        return lamp;
    }

    static int icon(Activity lamp) {
        return shadowOf(((ImageView) lamp.findViewById(R.id.activity_lb_rgb_switch_iv)).getDrawable()).getCreatedFromResId();
    }

    static JSONObject lampState() {
        return XCloud.services(LAMP, "get_attribute").getJSONObject("device_info");
    }

    static int lampRgb() {
        JSONObject s = lampState();
        return s.getIntValue("color_red") << 16 | s.getIntValue("color_green") << 8 | s.getIntValue("color_blue");
    }

    @Test
    public void switchPresetAndWheelChangeTheLamp() throws Exception {
        LbRgbControlActivity lamp = open(addLamp());
        lamp.findViewById(R.id.activity_lb_rgb_switch_iv).performClick();
        assertTrue(AppDriver.waitFor(() -> lampState().getIntValue("rgb_open") == 0, 5000));
        assertEquals(R.drawable.rgb_switch_defalut, icon(lamp));
        lamp.findViewById(R.id.activity_lb_rgb_switch_iv).performClick();
        assertTrue(AppDriver.waitFor(() -> lampState().getIntValue("rgb_open") == 1, 5000));
        assertEquals(R.drawable.rgb_switch_open, icon(lamp));
        SettingActivityTest.otherDeviceAnswers("{\"rgb_open\":0}");
        assertEquals(R.drawable.rgb_switch_open, icon(lamp));

        int preset = ContextCompat.getColor(lamp, R.color.colorCircular3) & 0xFFFFFF;
        lamp.findViewById(R.id.circular3Bt).performClick();
        assertTrue(AppDriver.waitFor(() -> lampRgb() == preset, 5000));
        // brightness scales the preset
        ((SeekBar) lamp.findViewById(R.id.progressColdSb)).setProgress(50);
        int r = (preset >> 16) * 50 / 255, g = (preset >> 8 & 0xFF) * 50 / 255, b = (preset & 0xFF) * 50 / 255;
        assertTrue(AppDriver.waitFor(() -> lampRgb() == (r << 16 | g << 8 | b), 5000));

        // The eighth preset is white light; its swatch shows a white that the screen's background doesn't hide.
        lamp.findViewById(R.id.circular8Bt).performClick();
        assertTrue(AppDriver.waitFor(() -> lampRgb() == 0 && lampState().getIntValue("color_white") == 255, 5000));
        int swatch = ContextCompat.getColor(lamp, R.color.colorCircular8);
        TypedValue background = new TypedValue();
        lamp.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(Math.min(Color.red(swatch), Math.min(Color.green(swatch), Color.blue(swatch))) >= 0xB0);
        assertTrue(Math.abs(Color.blue(swatch) - Color.blue(background.data)) >= 0x30);

        // A touch right of the wheel picks the pure hue at 3 o'clock: red.
        View wheel = lamp.findViewById(R.id.activity_lb_color_picker_view);
        assertTrue(wheel.getWidth() > 0);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() * 2, wheel.getHeight() / 2f, 0));
        assertTrue(AppDriver.waitFor(() -> lampRgb() == 0xFF0000, 5000));
    }
}
