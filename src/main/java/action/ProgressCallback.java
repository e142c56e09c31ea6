package action;

import com.code.bibleproject.activity.PlanResultActivity;

// The plan result's short wait is over: its card shows.
public final class ProgressCallback implements Runnable {
    public final PlanResultActivity activity;
    public final int kind;

    public ProgressCallback(PlanResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.showResultCard();
    }
}
