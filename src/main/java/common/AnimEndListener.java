/*
 * Animator listener that runs one Runnable when the animation ends and ignores every other event.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Runs the given step once the animation ends.
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final Runnable onEnd;

    public AnimEndListener(Runnable onEnd, int kind) {
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null Runnable makes the end event a no-op.
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
