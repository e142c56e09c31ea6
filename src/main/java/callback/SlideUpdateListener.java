package callback;

import android.animation.ValueAnimator;

// Follows the splash panel's slide; the animator itself moves the panel, so nothing more is done.
public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public SlideUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
