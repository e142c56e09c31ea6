package notification;

import android.app.NotificationManager;
import android.content.Context;

// The system notification manager, for the channels made at start.
public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
