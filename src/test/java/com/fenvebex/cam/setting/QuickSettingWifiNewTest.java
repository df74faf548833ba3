package com.fenvebex.cam.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static com.fenvebex.cam.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingWifiNewTest {

    /** Nothing in the app opens this wizard: started as an activity of the app. Step 4 sends for 30 s, step 5 waits 60 s and closes. */
    @Test
    public void wizardSendsThenWaitsAndCloses() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf((WifiManager) AppDriver.app().getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        Activity wizard = AppDriver.start(new Intent(AppDriver.app(), QuickSettingWifiNew.class));
        ViewFlipper steps = wizard.findViewById(R.id.flipper);
        for (int i = 0; i < 3; i++) {
            ((QuickSettingWifiNew) wizard).showNext(null);
        }
        assertEquals(3, steps.getDisplayedChild());
        Button send = wizard.findViewById(R.id.sound_step_4_img);
        send.performClick();
        assertEquals("", send.getText().toString());
        AppDriver.idle(30000);
        assertEquals(wizard.getString(R.string.setting_sound_step4_tip2), send.getText().toString());

        ((QuickSettingWifiNew) wizard).showNext(null);
        assertEquals(String.format(wizard.getString(R.string.setting_sound_step5_tip3), "60"), text(wizard, R.id.count_tv));
        AppDriver.idle(59000);
        assertTrue(!wizard.isFinishing());
        AppDriver.idle(3000);
        assertTrue(wizard.isFinishing());
    }
}
