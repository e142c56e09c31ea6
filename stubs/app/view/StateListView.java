// Stand-in for AppCompat's drop-down list view: a pending hover task, and its drawable state refresh
// opened up to that task.
package app.view;

import android.content.Context;
import android.widget.ListView;

public class StateListView extends ListView {
    public Runnable pendingTask;

    public StateListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
