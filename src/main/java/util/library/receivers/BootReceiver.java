/*
 * Passes any broadcast it receives to each registered Listener in list order, handing over only
 * the context.
 */
package util.library.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

// Boot completed: each listener registered at start hears it.
public final class BootReceiver extends BroadcastReceiver {
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onBoot(Context context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A listener that throws ends the loop, so the listeners after it miss the event.
        for (Listener listener : listeners) {
            listener.onBoot(context);
        }
    }
}
