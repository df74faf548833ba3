package com.message.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.message.module.receiver.MyFirebaseMessagingService;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.service.P2PCallbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.message.module.activity.MessageDeviceListActivityTest.text;
import static com.message.module.activity.MessageListActivityTest.click;
import static com.message.module.activity.MessageListActivityTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageSetActivityTest {

    /** Firebase hands the app a push token: Android calls the messaging service's onNewToken. */
    static void storedToken() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("host-token-7f3a");
    }

    /** App start to the logged-in cloud, then the push settings, opened by intent (the message tab's icon for them is hidden). */
    static Activity openSettings() throws Exception {
        AppDriver.launch();
        AppDriver.idle(2100);
        AppDriver.startRequestedServices();
        assertTrue(AppDriver.waitFor(() -> P2PCallbackService.isLoginSuccess, 5000));
        return AppDriver.start(new Intent(AppDriver.app(), MessageSetActivity.class));
    }

    static boolean pushOn() {
        return XIpcSharedPreferences.getBoolean(XIpcSharedPreferences.getSharedPreferencesTime(AppDriver.app()), "isOpenSwitch", true);
    }

    @Test
    public void switchTurnsPushOffAndOnWhenTheCloudAnswers() throws Exception {
        storedToken();
        Activity set = openSettings();
        CheckBox box = set.findViewById(R.id.checkbox_toggle);
        assertTrue(box.isChecked());
        assertEquals("00:00-24:00 ", text(set.getWindow().getDecorView(), R.id.text_alarm_time));
        // off asks first
        click(set.findViewById(R.id.layout_check));
        confirm();
        assertTrue(AppDriver.waitFor(() -> !box.isChecked(), 5000));
        assertEquals(View.GONE, set.findViewById(R.id.layout_alarm_time).getVisibility());
        assertFalse(pushOn());
        // on goes at once
        click(set.findViewById(R.id.layout_check));
        assertTrue(AppDriver.waitFor(box::isChecked, 5000));
        assertTrue(pushOn());
        assertEquals(View.VISIBLE, set.findViewById(R.id.layout_alarm_time).getVisibility());
    }
}
