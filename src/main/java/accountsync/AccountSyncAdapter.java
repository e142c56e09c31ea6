package accountsync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import tracking.SyncScheduler;
import types.TriggerSource;

// The keep-alive account's sync adapter: no data is synced; each sync may show the next daily
// reminder.
public final class AccountSyncAdapter extends AbstractThreadedSyncAdapter {

    public AccountSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        SyncScheduler.schedule(getContext(), TriggerSource.Sync);
    }
}
