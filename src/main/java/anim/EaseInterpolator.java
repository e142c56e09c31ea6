package anim;

import android.view.animation.Interpolator;

// The cards' slide-in curve: fast at first, slowing to the end.
public final class EaseInterpolator implements Interpolator {
    public EaseInterpolator() {
    }

    public EaseInterpolator(int kind) {
    }

    @Override
    public final float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest * rest;
    }
}
