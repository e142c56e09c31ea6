package com.code.bibleproject.audio;

import com.code.bibleproject.remote.MgrConfig;

import network.OnFailListener;

// Routes a response by mode; mode 1 is the content config that MgrConfig requests.
public final class ResponseCallback implements OnFailListener {
    public final int mode;

    public ResponseCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onSuccess(String data) {
        if (mode == 1) {
            MgrConfig.onConfigReceived(data);
        }
    }
}
