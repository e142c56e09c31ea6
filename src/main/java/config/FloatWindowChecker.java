package config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.code.bibleproject.activity.ApplyOverlayGuideActivity;
import com.code.bibleproject.remote.PrefRemoteConfig;

import java.util.concurrent.ScheduledFuture;

import executor.TaskExecutor;

// The overlay ("float window") permission: the check, the system settings page with the guide on
// top, and a once-a-second watch that runs its task once the permission is granted (the task
// cancels the watch).
public final class FloatWindowChecker {
    // The polled tasks open or close screens: they run on the main thread.
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return hasPermission(context);
    }

    public static boolean canDrawOverlay(Context context) {
        return hasPermission(context);
    }

    // The entry that offers the permission shows on Android 10 and up while remote config asks
    // for it and it is not granted yet.
    public static boolean shouldShowEntry(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && PrefRemoteConfig.getApplyFloatWindowPermission(context) && !hasPermission(context);
    }

    public static boolean shouldShowFloatWindow(Context context) {
        return shouldShowEntry(context);
    }

    public static boolean needsChatOverlay(Context context) {
        return shouldShowEntry(context);
    }

    // The guide says which switch to turn on, so it is left out when the user goes to turn it off.
    public static void openPermissionSettings(boolean showGuide, Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
        if (showGuide) {
            activity.startActivity(new Intent(activity, ApplyOverlayGuideActivity.class));
        }
    }

    public static void requestPermission(boolean showGuide, Activity activity) {
        openPermissionSettings(showGuide, activity);
    }

    // The Me tab's notice: a tap opens the permission page.
    public static void dismiss(Activity activity, Object unused) {
        openPermissionSettings(true, activity);
    }

    public static ScheduledFuture<?> pollPermission(Context context, Runnable task) {
        return watch(() -> {
            if (hasPermission(context)) {
                task.run();
            }
        });
    }

    // Each second, on the main thread, until the task cancels the watch.
    public static ScheduledFuture<?> watch(Runnable task) {
        ScheduledFuture<?>[] watch = new ScheduledFuture<?>[1];
        watch[0] = TaskExecutor.instance.repeat(() -> MAIN.post(() -> {
            if (!watch[0].isCancelled()) {
                task.run();
            }
        }), 1000L);
        return watch[0];
    }

    public static ScheduledFuture<?> schedulePermissionCheck(Context context, Runnable task) {
        return pollPermission(context, task);
    }

    public static ScheduledFuture<?> scheduleCheck(Context context, Runnable task) {
        return pollPermission(context, task);
    }

    // Runs the task every second: it checks for itself the change it waits for (either way).
    public static ScheduledFuture<?> scheduleCheck(Context context, Runnable task, boolean held) {
        return watch(task);
    }

    public static ScheduledFuture<?> startPolling(Context context, Runnable task) {
        return pollPermission(context, task);
    }
}
