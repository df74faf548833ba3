package com.fenvebex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvalia.tool.general.MyLog;

/**
 * Receives the delete intent of the service notification ("notification_cancelled", extras
 * "type" and "message") when the user dismisses it.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int type = intent.getIntExtra("type", -1);
        if ("notification_cancelled".equals(action)) {
            //通知被用户划掉
            MyLog.e(TAG, "onReceive----通知被取消---type:" + type + ";message:" + intent.getStringExtra("message"));
        }
    }
}
