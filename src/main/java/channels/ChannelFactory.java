package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import notifyview.RemoteNotifyHelper;

// The app's three notification channels (Android 8 and later): default, the daily reminders, and
// the one with the app's sound.
public final class ChannelFactory {

    // Called before each channel is made; nothing needs preparing.
    public static void begin() {
    }

    public static NotificationChannel createDefaultChannel(String name) {
        return new NotificationChannel("default", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createReminderChannel(String name) {
        return new NotificationChannel(RemoteNotifyHelper.CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSoundChannel(String name) {
        return new NotificationChannel("sound", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
