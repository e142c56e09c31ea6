package pages;

import android.view.View;
import android.widget.TextView;

// The quiz panel's views and labels, faded in together.
public final class PageAnimator {
    public View[] pageViews;
    public TextView[] pageLabels;

    public final void animate() {
        for (View view : pageViews) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
    }
}
