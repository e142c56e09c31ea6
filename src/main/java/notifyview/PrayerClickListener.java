/*
 * Holds the payload whose intent a tap launches, along with the floating view to take down first.
 */
package notifyview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import payload.NotifyPayload;

// A tap on a floating reminder: closes the window and opens the reminder's screen.
public final class PrayerClickListener implements View.OnClickListener {
    public final NotifyPayload payload;
    public final Context context;
    public final View root;
    public final int kind;

    public PrayerClickListener(NotifyPayload payload, Context context, View root, int kind) {
        this.payload = payload;
        this.context = context;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The window comes down before the screen starts, so the overlay doesn't sit over the
        // opened activity.
        NotifyCloseListener.remove(context, root);
        // NEW_TASK lets a non-activity context start the screen. addFlags changes the payload's
        // own intent in place.
        context.startActivity(payload.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
