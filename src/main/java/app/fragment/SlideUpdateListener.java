/*
 * Animator update listener that moves the reading tab's search icon vertically to the animator's
 * current value on each frame.
 */
package app.fragment;

import android.animation.ValueAnimator;

// Slides the reading tab's search icon up from startOffset into place.
public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BibleReadFragment fragment;
    public final ValueAnimator animator;
    public final int startOffset;

    public SlideUpdateListener(BibleReadFragment fragment, ValueAnimator animator, int startOffset) {
        this.fragment = fragment;
        this.animator = animator;
        this.startOffset = startOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Reads the stored animator, not the callback's parameter, so the two must be the same
        // object. The cast needs a float-valued animator.
        fragment.ivSearch.setTranslationY((Float) animator.getAnimatedValue());
    }
}
