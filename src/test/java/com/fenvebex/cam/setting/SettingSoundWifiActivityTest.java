package com.fenvebex.cam.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.fenvebex.cam.SettingActivityTest.label;
import static com.fenvebex.cam.SettingActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingSoundWifiActivityTest {

    /** Nothing in the app opens this screen: started as an activity of the app. A password of 1-7 characters is refused; sending stops after 90 s. */
    @Test
    public void sendsOnlyAValidPasswordAndStopsAfter90s() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity sound = AppDriver.start(new Intent(AppDriver.app(), SettingSoundWifiActivity.class));
        EditText pwd = sound.findViewById(R.id.wifi_pwd);
        pwd.setText("short");
        label(sound, R.string.ui_send).performClick();
        assertEquals(sound.getString(R.string.menu_voice_password_short), toast());
        assertTrue(sound.findViewById(R.id.sound_input_layout).isShown());

        pwd.setText("secret12");
        label(sound, R.string.ui_send).performClick();
        AppDriver.idle(10);
        assertTrue(sound.findViewById(R.id.sound_sending_layout).isShown());
        AppDriver.idle(90000);
        assertTrue(sound.findViewById(R.id.sound_input_layout).isShown());
    }
}
