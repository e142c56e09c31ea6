/*
 * Removes a floating reminder view from the window manager on tap. The static remove is also
 * called by the prayer and quiz reminder listeners before they open a screen.
 */
package notifyview;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

// Closes a floating reminder window.
public final class NotifyCloseListener implements View.OnClickListener {
    public final Context context;
    public final View root;
    public final int kind;

    public NotifyCloseListener(Context context, View root, int kind) {
        this.context = context;
        this.root = root;
        this.kind = kind;
    }

    /**
     * root must be attached through this window manager; removeView throws if it is not.
     */
    public static void remove(Context context, View root) {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(root);
    }

    @Override
    public final void onClick(View view) {
        remove(context, root);
    }
}
