/*
 * Checks that the manifest sends the sync-adapter and account-authenticator actions to the
 * expected services, and that each service gives a non-null binder. The one helper runs both
 * checks for one action.
 */
package com.code.bibleproject.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.code.bibleproject.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SyncServicesTest {

    // The service the system finds for the action, and the binder it gets from it.
    static void binds(String action, Class<? extends android.app.Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own services, so a matching service in
        // another package cannot satisfy the check.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        assertEquals(service.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // The service goes through create before onBind, so a binder built during onCreate is
        // already there.
        assertNotNull(Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    @Test
    public void systemBindsTheSyncAdapterAndTheAuthenticator() {
        binds("android.content.SyncAdapter", AccountSyncService.class);
        binds("android.accounts.AccountAuthenticator", AuthenticationService.class);
    }
}
