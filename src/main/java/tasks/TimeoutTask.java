package tasks;

import android.view.View;

import com.code.bibleproject.activity.ResultPageActivity;

// The result page's short wait is over: the spinner goes and the cards follow.
public final class TimeoutTask implements Runnable {
    public final ResultPageActivity activity;
    public final int kind;

    public TimeoutTask(ResultPageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.progressView.setVisibility(View.GONE);
        activity.navigateAfterDelay();
    }
}
