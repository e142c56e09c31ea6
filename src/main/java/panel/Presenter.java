package panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

import ads.VoidAction;

// A card over the main screen with a coin count: its view, its pending task, and whether it was closed.
public final class Presenter {
    public Context context;
    public View view;
    public TextView countText;
    public TimerTask task;
    public boolean closed;
    public VoidAction onDismiss;

    public Presenter(View view, VoidAction onDismiss) {
        this.context = view.getContext();
        this.view = view;
        this.onDismiss = onDismiss;
    }

    public final void show() {
        view.setVisibility(View.VISIBLE);
    }
}
