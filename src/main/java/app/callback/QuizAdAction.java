package app.callback;

import com.code.bibleproject.activity.QuizActivity;

import ads.VoidAction;

// The quiz's ad steps: kinds 2-7 run as a rewarded or pass interstitial goes on screen and need
// nothing; kind 8 runs once the pass interstitial is closed (or none was ready) and fills the
// level progress bar.
public final class QuizAdAction implements VoidAction {
    public final QuizActivity activity;
    public final int kind;

    public QuizAdAction(QuizActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void invoke() {
        if (kind == 8) {
            activity.runOnUiThread(new QuizActivityRunnable(activity, 15));
        }
    }
}
