/*
 * Briefly puts both the running P2PCallbackService and this service into the foreground under the
 * same notification id 10. It then drops its own foreground state, removes the notification and
 * stops itself. It throws if P2PCallbackService has not yet set its static instance in onCreate.
 */
package com.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ForegroundEnablingService extends Service {

    private static final int NOTIFICATION_ID = 10;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        if ( P2PCallbackService.instance == null )
            throw new RuntimeException(P2PCallbackService.class.getSimpleName() + " not running");

        startForeground(P2PCallbackService.instance);
        startForeground(this);

        stopForeground(true);

        stopSelf();

        return Service.START_NOT_STICKY;
    }

    /**
     * Posts an empty Notification.Builder notification as the foreground notification of the given
     * service.
     */
    private static void startForeground(final Service service) {
        service.startForeground(NOTIFICATION_ID, new Notification.Builder(service) .getNotification());
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
