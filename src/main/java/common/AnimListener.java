package common;

import android.view.animation.Animation;

// Runs onStart as a view animation starts and onEnd once it ends; either may be null.
public final class AnimListener implements Animation.AnimationListener {
    public final Runnable onStart;
    public final Runnable onEnd;

    public AnimListener(int kind, Runnable onStart, Runnable onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (onStart != null) {
            onStart.run();
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (onEnd != null) {
            onEnd.run();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
