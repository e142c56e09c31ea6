/*
 * Applies each frame of a ValueAnimator to a view, with the action number fixing how the untyped
 * target and animator fields are read. Actions 0 and 1 treat target as a BibleReadFragment and
 * animator as the ValueAnimator whose Float value becomes the top margin of the fragment's
 * statusBarBg. Any other action only invalidates the parent view of an AnimatedViewHost reached
 * through target.
 */
package app.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import app.anim.AnimatedViewHost;

public final class TopMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    /**
     * Both fields are typed as Object so one class serves every action; the casts in
     * onAnimationUpdate must match the action or they throw ClassCastException.
     */
    public final Object animator;
    public final Object target;

    public TopMarginAnimatorListener(int action, Object target, Object animator) {
        this.action = action;
        this.target = target;
        this.animator = animator;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            case 0:
                BibleReadFragment bibleReadFragment = (BibleReadFragment) this.target;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bibleReadFragment.statusBarBg.getLayoutParams();
                // Reads the value from the stored animator, not from the argument, so that field
                // must animate Float values; intValue() truncates, so 24.8 gives a 24-pixel
                // margin.
                layoutParams.topMargin = ((Float) ((ValueAnimator) this.animator).getAnimatedValue()).intValue();
                // Changing topMargin alone does not move the view; setLayoutParams and
                // requestLayout make the new margin apply on the next layout pass.
                bibleReadFragment.statusBarBg.setLayoutParams(layoutParams);
                bibleReadFragment.statusBarBg.requestLayout();
                return;
            case 1:
                BibleReadFragment bibleReadFragment2 = (BibleReadFragment) this.target;
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) bibleReadFragment2.statusBarBg.getLayoutParams();
                layoutParams2.topMargin = ((Float) ((ValueAnimator) this.animator).getAnimatedValue()).intValue();
                bibleReadFragment2.statusBarBg.setLayoutParams(layoutParams2);
                bibleReadFragment2.statusBarBg.requestLayout();
                return;
            default:
                ((View) ((AnimatedViewHost) ((com.facebook.internal.g_2) this.target).b).view.getParent()).invalidate();
                return;
        }
    }
}
