package animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

// Runs a countdown bar down from the given progress to 0 over the animation's duration.
public final class ProgressAnimation extends Animation {
    public final ProgressBar bar;
    public final float from;

    public ProgressAnimation(ProgressBar bar, float from) {
        this.bar = bar;
        this.from = from;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        bar.setProgress((int) (from * (1 - interpolatedTime)));
    }
}
