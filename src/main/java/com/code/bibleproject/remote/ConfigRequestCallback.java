/*
 * Receives a successful response body for the signup and remote-config POST requests and passes it
 * to a handler chosen by mode.
 */
package com.code.bibleproject.remote;

import android.content.Context;

import network.OnFailListener;

public final class ConfigRequestCallback implements OnFailListener {
    public final int mode;
    public final Context context;

    public ConfigRequestCallback(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onSuccess(String data) {
        // Mode 0 goes to registration, and any other value, including the 1 used for remote
        // config, goes to PrefRemote.
        switch (mode) {
            case 0:
                MgrRegister.onRegisterSuccess(context, data);
                return;
            default:
                PrefRemote.onRemoteConfigSuccess(context, data);
                return;
        }
    }
}
