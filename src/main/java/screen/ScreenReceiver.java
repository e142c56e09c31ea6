package screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

// Screen on, off and unlock, registered at start: each listener hears the action.
public final class ScreenReceiver extends BroadcastReceiver {
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onScreenAction(Context context, String action);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Listener listener : listeners) {
            listener.onScreenAction(context, intent.getAction());
        }
    }
}
