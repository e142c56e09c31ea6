/*
 * Hosts a sync adapter for the system sync framework: onCreate builds an AccountSyncAdapter on the
 * application context, and onBind hands out its binder, which works because Android always runs
 * onCreate before onBind.
 */
package com.code.bibleproject.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import accountsync.AccountSyncAdapter;

public class AccountSyncService extends Service {

    public AccountSyncAdapter syncAdapter;

    @Override
    public final IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        syncAdapter = new AccountSyncAdapter(getApplicationContext(), true);
    }
}
