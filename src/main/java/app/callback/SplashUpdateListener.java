package app.callback;

import android.animation.ValueAnimator;

import com.code.bibleproject.activity.SplashActivity;

import adshow.AdShowHelper;

/**
 * Kind 1 follows the splash loading bar: once the head delay has passed and the interstitial has
 * loaded (so the next screen can show it), or once the bar is full, the rest runs as the tail and
 * the splash moves on.
 */
public final class SplashUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashUpdateListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int progress = (Integer) animator.getAnimatedValue();
        boolean adReady = AdShowHelper.interstitial != null && AdShowHelper.interstitial.isReady();
        if (progress >= 1000 || adReady && System.currentTimeMillis() - activity.launchStartMillis >= activity.delayMillis) {
            activity.launchEndMillis = System.currentTimeMillis();
            activity.animateProgress(progress);
        }
    }
}
