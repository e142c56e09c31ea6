package listener;

import android.view.animation.Animation;

// Listens to a view animation (the result card, the audio bar); the screens need nothing at its end.
public final class AnimEndListener implements Animation.AnimationListener {
    public final Object target;
    public final int kind;

    public AnimEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
