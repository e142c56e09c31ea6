/*
 * Hands a task to an activity's UI thread: mode 0 always posts it, and any other mode posts only
 * when AppGate.isAlive accepts the activity, otherwise dropping the task.
 */
package ads;

import android.app.Activity;

public final class UiRunnable implements Runnable {

    public final int mode;
    public final Activity activity;
    public final Runnable task;

    public UiRunnable(Activity act, Runnable task, int mode) {
        this.mode = mode;
        this.activity = act;
        this.task = task;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                if (android.support.v4.media.session.AppGate.isAlive(this.activity)) {
                    activity.runOnUiThread(task);
                }
                break;
            }
            case 0: {
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise.
                this.activity.runOnUiThread(this.task);
                break;
            }
        }
    }
}
