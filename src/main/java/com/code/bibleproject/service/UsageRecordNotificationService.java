/*
 * Each start builds a low-importance notification on the usage channel and posts it through
 * startForeground with id 2, apart from the audio service's id 1.
 */
package com.code.bibleproject.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.code.bibleproject.R;

// Keeps the app's usage record running in the foreground, with its notification.
public class UsageRecordNotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service runs only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("usage", getString(R.string.core_service_title), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "usage");
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(2, builder.setSmallIcon(android.R.drawable.ic_menu_recent_history)
                .setContentTitle(getString(R.string.core_service_title)).build());
        // Sticky: the system restarts the service after killing it, with a null intent, which this
        // code never reads.
        return START_STICKY;
    }
}
