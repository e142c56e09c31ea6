package com.google.ads.mediation.unity;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.code.bibleproject.audio.AudioPlayer;
import com.code.bibleproject.remote.MgrRegister;

import app.fragment.AudioServiceConnection;
import app.fragment.PlayDownloadCallback;
import app.fragment.PlayerEventListener;
import app.fragment.ReplayDownloadCallback;
import prefs.Prefs;

/**
 * The reading tab's audio start callbacks: 9 the notification's play/pause (the tab shows the new
 * state), 10 a replayed chapter's start after its download (playing), 11 a paused chapter's
 * (loaded, then paused).
 */
public final class AudioStartListener implements AudioPlayer.OnStartListener, OnAttributionChangedListener {
    public final Object target;
    public final int kind;

    public AudioStartListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 9:
                ((AudioServiceConnection) target).owner.refreshPlayerUi();
                break;
            case 10:
                new PlayerEventListener(((ReplayDownloadCallback) target).owner, 1).onStart();
                break;
            case 11:
                new PlayerEventListener(((PlayDownloadCallback) target).owner, 2).onStart();
                break;
        }
    }

    // Kind 2: Adjust's attribution (target: the context), kept for the sign-up, which is sent again
    // with it.
    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        Context context = (Context) target;
        String[] keys = {"att_tktk", "att_tknm", "att_ntwk", "att_camp", "att_adgp", "att_crtv", "att_cklb", "att_adid", "att_fbrf"};
        String[] values = {attribution.trackerToken, attribution.trackerName, attribution.network, attribution.campaign,
                attribution.adgroup, attribution.creative, attribution.clickLabel, attribution.adid, attribution.fbInstallReferrer};
        for (int i = 0; i < keys.length; i++) {
            Prefs.put(context, "f_r_a_p_a_p", keys[i], values[i], "");
        }
        Prefs.put(context, "f_r_a_p_a_p", "k_att_suc", true, false);
        MgrRegister.checkLogin(context, true);
    }
}
