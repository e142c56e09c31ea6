package presentation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

// The replay/reward dialog: its views, a delayed view shown after delay ms, the coin count, the
// step it is at (advance moves on), and the replay task. Prepares its content once; load prepares
// it when it is not ready yet.
public final class Presenter {
    public boolean ready;
    public Activity activity;
    public View rootView;
    public View delayView;
    public TextView coinsText;
    public long delay;
    public int state;
    public boolean closed;
    public Task task;

    public interface Task {
        void execute();
    }

    public final void advance() {
        state++;
    }

    public final void prepare() {
        ready = true;
    }

    public final void load() {
        if (!ready) {
            prepare();
        }
    }
}
