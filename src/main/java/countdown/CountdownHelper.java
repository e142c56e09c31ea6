package countdown;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import executor.TaskExecutor;

// The short wait on a quiz popup before its interstitial: the anchor shows meanwhile, then task
// runs on the UI thread. Cancelling the returned future drops the task.
public final class CountdownHelper {
    public static final long DELAY_MILLIS = 1000L;

    public static ScheduledFuture<?> start(Activity activity, View anchor, Runnable task) {
        anchor.setVisibility(View.VISIBLE);
        return TaskExecutor.instance.schedule(() -> activity.runOnUiThread(() -> {
            anchor.setVisibility(View.GONE);
            task.run();
        }), DELAY_MILLIS, TimeUnit.MILLISECONDS);
    }
}
