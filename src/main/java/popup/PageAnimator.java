package popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

// A popup panel over a screen (the main screen's prompt, the read result's, the result page's):
// show puts it up; hide, dismiss and cancel take it away. bindViews finds its items by their ids.
public final class PageAnimator {
    public View view;
    public int type;
    public Activity activity;
    public Object source;
    public Object onAction;
    public int[] itemIds;
    public View[] itemViews;
    public TextView[] itemLabels;
    public LinearLayout[] rows;
    public TextView[] rowLabels;
    public LottieAnimationView[] animations;

    public PageAnimator() {
    }

    public PageAnimator(View view, int type) {
        this.view = view;
        this.type = type;
    }

    public final void bindViews() {
        for (int i = 0; i < itemIds.length; i++) {
            itemViews[i] = view.findViewById(itemIds[i]);
        }
    }

    public final void show() {
        view.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        view.setVisibility(View.GONE);
    }

    public final void dismiss() {
        hide();
    }

    public final void cancel() {
        hide();
    }
}
