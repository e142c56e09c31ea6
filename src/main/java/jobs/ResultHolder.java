package jobs;

import com.code.bibleproject.activity.ResultPageActivity;

// Shows the result page's cards, on its UI thread, once the short wait after a prayer is over.
public final class ResultHolder implements Runnable {
    public final int enterFrom;
    public final int kind;
    public final ResultPageActivity activity;

    public ResultHolder(int enterFrom, int kind, ResultPageActivity activity) {
        this.enterFrom = enterFrom;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> activity.cardState.showCards());
    }
}
