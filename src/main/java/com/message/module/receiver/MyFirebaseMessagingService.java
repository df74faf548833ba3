/*
 * Handles Firebase Cloud Messaging callbacks for the app. For each incoming message it logs the
 * sender, then checks the data and notification payloads independently, so a message carrying both
 * runs both branches: a data payload leads to scheduleJob, and a notification payload becomes a
 * system notification that opens MainActivity when tapped. A new registration token is written to
 * two places, the shared Constant.deviceToken field and the "googleTokenId" key of the view
 * preferences file from XIpcSharedPreferences, so code reading either place sees the latest token.
 */
package com.message.module.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvebex.cam.MainActivity;
import com.fenvebex.cam.R;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.talvalia.tool.general.MyLog;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MyLog.e(TAG, "From: " + remoteMessage.getFrom());


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            MyLog.e(TAG, "收到的是推送---Message data payload: " + remoteMessage.getData());

            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            MyLog.e(TAG, "收到的是通知----Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        // Kept as XIpcApplication keeps the token it asks for: in Constant.deviceToken and under
        // "googleTokenId".
        MyLog.e(TAG, "onNewToken-----s:"+s);
        // A null or empty token is ignored, so the previously stored token stays in both places.
        if (!TextUtils.isEmpty(s)) {
            com.welroLix.util.Constant.deviceToken = s;
            // The key literal equals XIpcSharedPreferences.KEY_GOOGLE_TOKEN_ID; the write goes
            // through apply(), so it reaches disk in the background.
            XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesView(this), "googleTokenId", s);
        }
    }

    private void scheduleJob() {
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        MyLog.e(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task instead of
        // stacking another copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so the tap action works a
        // single time per notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The same resource id is used for the builder and for the channel created below, so on
        // API 26 and later the notification is posted to a channel that exists.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.icon_logo)
                        .setContentTitle(getString(R.string.fcm_message))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so running this for every message is allowed and only keeps the name current.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
