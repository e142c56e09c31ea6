// Stands in for AndroidX's ListViewAutoScrollHelper, whose scroll state is private there: the state
// that its animation runnable (TaskRunnable kind 9) reads.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public final ClampedScroller scrollAnimator = new ClampedScroller();
    public View targetView;
    public ListView listView;
    public boolean animating;
    public boolean needAnimatorReset;
    public boolean needCancelTouch;

    public boolean shouldAnimate() {
        return scrollAnimator.deltaY != 0f && listView.canScrollList(scrollAnimator.deltaY > 0f ? 1 : -1);
    }

    // The scroll speed ramps up after start and down after stopTime; deltaY is the full speed.
    public static class ClampedScroller {
        public long startTime;
        public long stopTime;
        public long deltaTime;
        public float stopValue;
        public float deltaY;
        public int rampUpDuration = 500;
        public int rampDownDuration = 500;

        public float getValueAt(long now) {
            if (now < startTime) {
                return 0f;
            }
            if (stopTime < 0L || now < stopTime) {
                return 0.5f * Math.min((now - startTime) / (float) rampUpDuration, 1f);
            }
            return 1f - stopValue + stopValue * Math.min((now - stopTime) / (float) rampDownDuration, 1f);
        }
    }
}
