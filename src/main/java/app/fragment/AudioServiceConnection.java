/*
 * Links a BibleReadFragment to the audio notification service once the service binds. The binder
 * is cast to AudioBinder and stored on the fragment. The service's play/pause, next and previous
 * callbacks are each set to a new AudioStartListener that holds this connection. The service's
 * track is then set from the fragment's current read position. Disconnection runs no code, so this
 * class never clears the fragment's binder field.
 */
package app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.service.AudioPlayerNotificationService;

import app.audio.AudioBinder;

public final class AudioServiceConnection implements ServiceConnection {
    public final BibleReadFragment owner;

    public AudioServiceConnection(BibleReadFragment bibleReadFragment) {
        this.owner = bibleReadFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast holds only if the bound service hands back an AudioBinder; any other IBinder
        // throws ClassCastException here.
        AudioBinder audioBinder = (AudioBinder) iBinder;
        BibleReadFragment bibleReadFragment = this.owner;
        // Stored before the callbacks and track update; PlayerEventListener.onChanged checks this
        // field for null and only pushes track changes once it is set.
        bibleReadFragment.audioServiceBinder = audioBinder;
        com.google.ads.mediation.unity.AudioStartListener callback = new com.google.ads.mediation.unity.AudioStartListener(this, 9);
        AudioPlayerNotificationService audioPlayerNotificationService = audioBinder.service;
        audioPlayerNotificationService.playPauseCallback = callback;
        audioPlayerNotificationService.nextCallback = new com.google.ads.mediation.unity.AudioStartListener(this, 9);
        audioPlayerNotificationService.previousCallback = new com.google.ads.mediation.unity.AudioStartListener(this, 9);
        // Chapter and book name come from readPosition at connect time, so the service starts on
        // whatever chapter the fragment has open; PlayerEventListener.onChanged repeats this same
        // update later.
        audioBinder.updateTrack(bibleReadFragment.readPosition.chapter, ModelBible.getBookName(bibleReadFragment.readPosition.book));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
