package com.message.module.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushWhileTheAppIsInTheBackgroundShowsItsNotificationThatOpensTheApp() throws Exception {
        // the app's process runs in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                AppDriver.app().getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // a notification message (high priority, as FCM sends those) as Google Play services delivers it
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234567890")
                .putExtra("google.message_id", "0:1")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Front door")
                .putExtra("gcm.n.body", "Motion detected")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        AppDriver.app().sendBroadcast(push.setPackage(AppDriver.app().getPackageName()));
        // the receiver hands it to the app's messaging service, which Android then starts
        // (other service requests, e.g. the token request to Play services, are not for this test)
        assertTrue(AppDriver.waitFor(() -> {
            Intent next = shadowOf(AppDriver.app()).getNextStartedService();
            if (next == null || !"com.google.firebase.MESSAGING_EVENT".equals(next.getAction())) {
                return false;
            }
            assertEquals(MyFirebaseMessagingService.class.getName(), next.getComponent().getClassName());
            Robolectric.buildService(MyFirebaseMessagingService.class, next).create().startCommand(0, 1);
            return true;
        }, 5000));

        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppDriver.waitFor(() -> shadowOf(manager).size() == 1, 5000));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Front door", shadowOf(shown).getContentTitle().toString());
        assertEquals("Motion detected", shadowOf(shown).getContentText().toString());
        // a tap opens the app at its launcher screen
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        Intent launcher = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
        assertEquals(launcher.getComponent(), open.getComponent());
    }

    /** In front, Firebase hands the push to onMessageReceived: the app shows its body; a tap opens the main screen. */
    @Test
    public void aPushWhileTheAppIsInFrontShowsItsBody() throws Exception {
        AppDriver.launch();
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Garden");
        push.putString("gcm.n.body", "Motion detected 14:02");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Motion detected 14:02", shadowOf(shown).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
