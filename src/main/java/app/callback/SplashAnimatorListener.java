/*
 * Listens to splash-screen animations for a SplashActivity; only the end of an animation does
 * anything, and the start, cancel and repeat callbacks return for every mode. In mode 0, the end
 * either starts a timed progress bar, whose own update listener SplashUpdateListener mode 1 takes
 * over, or navigates straight on. Every other mode navigates as soon as its animation ends.
 */
package app.callback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;

import billing.VipStatus;

public final class SplashAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    private void onProgressAnimationStart(Animator animator) {
    }

    private void onProgressAnimationCancel(Animator animator) {
    }

    private void onProgressAnimationRepeat(Animator animator) {
    }

    private void onFinishAnimationStart(Animator animator) {
    }

    private void onFinishAnimationCancel(Animator animator) {
    }

    private void onFinishAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SplashActivity splashActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (PrefRemoteConfig.getSplashProgressEnable(splashActivity)) {
                    splashActivity.progressBar.setVisibility(View.VISIBLE);
                    splashActivity.progressBar.setMax(1000);
                    splashActivity.progressBar.setProgress(0);
                    // A max of 1000 and an animated range of 0 to 1000 make the bar fill over the
                    // chosen duration; ObjectAnimator drives the "progress" property through
                    // setProgress.
                    splashActivity.progressAnimator = ObjectAnimator.ofInt(splashActivity.progressBar, "progress", new int[]{0, 1000});
                    boolean isVIPUser = VipStatus.isVip(splashActivity);
                    long duration;
                    // isFirstRun is cleared here, so only the first splash in this process uses
                    // the cold durations and later splashes use the hot ones. VIP users get their
                    // own duration in both cases.
                    if (MainApplication.isFirstRun) {
                        MainApplication.isFirstRun = false;
                        if (isVIPUser) {
                            duration = PrefRemoteConfig.getSplashProgressVIPColdLoginMillis(splashActivity);
                        } else {
                            duration = PrefRemoteConfig.getSplashProgressColdLoginMillis(splashActivity);
                        }
                        splashActivity.delayMillis = PrefRemoteConfig.getSplashProgressColdHeadMillis(splashActivity);
                    } else {
                        if (isVIPUser) {
                            duration = PrefRemoteConfig.getSplashProgressVIPHotLoginMillis(splashActivity);
                        } else {
                            duration = PrefRemoteConfig.getSplashProgressHotLoginMillis(splashActivity);
                        }
                        // Hot starts use a fixed 500 ms delay instead of the configured cold head
                        // time.
                        splashActivity.delayMillis = 500L;
                    }
                    splashActivity.progressAnimator.setDuration(duration);
                    splashActivity.progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    splashActivity.progressAnimator.addUpdateListener(new SplashUpdateListener(splashActivity, 1));
                    // The start time is taken just before start(), and launchEndMillis is reset to
                    // 0 for this run.
                    splashActivity.launchStartMillis = System.currentTimeMillis();
                    splashActivity.progressAnimator.start();
                    splashActivity.launchEndMillis = 0L;
                    return;
                }
                // When the remote flag disables the progress bar, the splash navigates as soon as
                // the first animation ends.
                splashActivity.navigateToTarget();
                return;
            default:
                splashActivity.navigateToTarget();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            default:
                return;
        }
    }
}
