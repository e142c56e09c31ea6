package app.delay;

import android.view.View;

// Shows a view after a delay, then runs the next step; completed stops the ticking sound.
public final class DelayedShow {
    public final View view;
    public final Runnable next;
    public boolean completed;

    public DelayedShow(View view, Runnable next) {
        this.view = view;
        this.next = next;
    }

    public final void start(long delayMillis) {
        view.postDelayed(() -> {
            view.setVisibility(View.VISIBLE);
            completed = true;
            next.run();
        }, delayMillis);
    }
}
