package util.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// The quiz's time-up countdown ring (a progress bar with a ring drawable in the layout).
public class ViewProgressCircle extends ProgressBar {
    public ViewProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
