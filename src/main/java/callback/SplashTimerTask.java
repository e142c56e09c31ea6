package callback;

import android.view.View;

import com.code.bibleproject.activity.SplashActivity;

// Kind 0: a second into the loading state the splash panel shows and slides in, on the UI thread,
// unless the splash has been left meanwhile.
public final class SplashTimerTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashTimerTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> {
            if (activity.slideAnimator != null) {
                activity.slideView.setVisibility(View.VISIBLE);
                activity.slideAnimator.start();
            }
        });
    }
}
