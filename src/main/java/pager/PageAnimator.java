package pager;

import android.animation.Animator;

// The result card's running animation; back cancels it.
public final class PageAnimator {
    public Animator animator;

    public final void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
