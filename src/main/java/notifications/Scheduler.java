package notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;

import app.adapters.AdapterHolder;

// Asks for the notification permission for a screen. Build it in onCreate: it registers the
// permission result, which AdapterHolder.onActivityResult handles (grant, or the settings page
// after a denial the system answered at once).
public final class Scheduler {
    public final ComponentActivity activity;
    public final NotificationPromptListener listener;
    public long requestTime;
    final ActivityResultLauncher<String> launcher;

    public Scheduler(ComponentActivity activity, NotificationPromptListener listener) {
        this.activity = activity;
        this.listener = listener;
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                (ActivityResultCallback) new AdapterHolder(this, 11));
    }

    // Before Android 13 there is no prompt: enabled notifications count as granted, otherwise the
    // settings page opens.
    public final void request() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestTime = System.currentTimeMillis();
            launcher.launch("android.permission.POST_NOTIFICATIONS");
        } else if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            listener.onGranted();
        } else {
            openAppSettings();
        }
    }

    public final void start() {
        request();
    }

    public final void openAppSettings() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
