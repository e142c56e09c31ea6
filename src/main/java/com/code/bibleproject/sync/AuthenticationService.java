/*
 * Exposes an AccountAuthenticator to the system account framework: onCreate builds it with this
 * service as context, and onBind returns its binder, relying on Android calling onCreate first.
 */
package com.code.bibleproject.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import accountsync.AccountAuthenticator;

public class AuthenticationService extends Service {

    public AccountAuthenticator authenticator;

    @Override
    public final IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }
}
