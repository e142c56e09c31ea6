package notifyview;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.util.Arrays;
import java.util.HashMap;

import app.notify.DailyNotifier;
import notifytype.NotifyType;

// Posts the daily reminders as RemoteViews notifications (ids 10002 to 10009, one per type) and
// dismisses a type's reminder once its screen is opened.
public class RemoteNotifyHelper {
    public static final String CHANNEL_ID = "reminder";
    // Notification ids in DailyNotifier.notifyTypes order.
    public static final int[] ids = {10002, 10004, 10005, 10006, 10008, 10007, 10003, 10009};
    public static final boolean useTvLayout = MainApplication.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    public static final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    // The tap intent of each notification id, set before the notification is posted.
    public static final HashMap<Integer, PendingIntent> contentIntents = new HashMap<>();

    // The request code is the id of the notification that the intent opens from.
    public static void setContentIntent(Context context, RemoteViews views, Intent intent, int requestCode) {
        contentIntents.put(requestCode, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
    }

    // Three text slots of the reminder layouts: content, title and action.
    public static void setTexts(RemoteViews views, String content, String title, String action) {
        views.setTextViewText(R.id.notify_text_content, content);
        views.setTextViewText(R.id.notify_text_title, title);
        views.setTextViewText(R.id.notify_text_action, action);
    }

    public static void postNotification(int id, Context context, RemoteViews views) {
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notify_small_icon)
                .setCustomContentView(views)
                .setContentIntent(contentIntents.get(id))
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify(id, notification);
    }

    // Posts with the type's own icon in the picture slot (2131363749) of the reminder layouts.
    public static void postWithTypeImage(Context context, RemoteViews views, NotifyType type, int iconRes, int id) {
        views.setImageViewResource(R.id.riv_icon, iconRes);
        postNotification(id, context, views);
    }

    public static void cancel(Context context, NotifyType type) {
        int index = Arrays.asList(DailyNotifier.notifyTypes).indexOf(type);
        if (index >= 0) {
            NotificationManagerCompat.from(context).cancel(ids[index]);
        }
    }

    // The screens opened for a type name this dismissal in several ways.
    public static void handle(Context context, NotifyType type) {
        cancel(context, type);
    }

    public static void markShown(Context context, NotifyType type) {
        cancel(context, type);
    }

    public static void setup(Context context, NotifyType type) {
        cancel(context, type);
    }

    public static void onPageOpened(Context context, NotifyType type) {
        cancel(context, type);
    }

    public static void track(Context context, NotifyType type) {
        cancel(context, type);
    }

    public static void register(Context context, NotifyType type) {
        cancel(context, type);
    }

    public static void onEnter(Context context, NotifyType type) {
        cancel(context, type);
    }
}
