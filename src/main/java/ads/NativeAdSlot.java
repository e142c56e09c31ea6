package ads;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import adshow.AdShowHelper;
import executor.TaskExecutor;
import model.AdPlacement;

/**
 * A native ad controller as the screens hold it, plus the slot helpers that run a task after a
 * short ad pause and show the splash interstitial.
 */
public abstract class NativeAdSlot extends AdController {
    /**
     * Runs task on the activity's UI thread after a short pause while the activity is alive; the
     * future lets the screen cancel it on exit.
     */
    public static ScheduledFuture scheduleTimeout(Activity activity, View view, Runnable task) {
        return TaskExecutor.instance.schedule(new UiRunnable(activity, task, 1), 500L, TimeUnit.MILLISECONDS);
    }

    public static ScheduledFuture show(Activity activity, View view, Runnable task) {
        return scheduleTimeout(activity, view, task);
    }

    // The splash interstitial, tagged with its placement.
    public static void showAd(Activity activity, AdPlacement placement) {
        AdShowHelper.show(activity, "I_SP_" + placement.name(), null, null);
    }
}
