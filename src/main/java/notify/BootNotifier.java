package notify;

import android.content.Context;

import tracking.SyncScheduler;
import types.TriggerSource;
import util.library.receivers.BootReceiver;

// After boot the next daily reminder may show.
public final class BootNotifier implements BootReceiver.Listener {

    @Override
    public void onBoot(Context context) {
        SyncScheduler.schedule(context, TriggerSource.Boot);
    }
}
