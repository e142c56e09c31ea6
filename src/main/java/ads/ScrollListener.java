package ads;

import androidx.core.widget.NestedScrollView;

import com.code.bibleproject.activity.StartPlanActivity;

import adload.AdLoadHelper;

// Loads the plan page's native ad the first time its slot is on screen during a scroll.
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final StartPlanActivity activity;
    public final int kind;

    public ScrollListener(StartPlanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
        if (!activity.pending && activity.frame.getGlobalVisibleRect(activity.visibleRect)) {
            activity.adController = AdLoadHelper.loadNativeAd(activity, activity.frame, "N_S_P");
            activity.pending = activity.adController != null;
        }
    }
}
