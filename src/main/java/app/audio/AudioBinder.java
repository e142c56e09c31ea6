package app.audio;

import android.os.Binder;

import com.code.bibleproject.service.AudioPlayerNotificationService;

// What the audio service hands its binders: the service, and the track its notification shows.
public final class AudioBinder extends Binder {
    public final AudioPlayerNotificationService service;

    public AudioBinder(AudioPlayerNotificationService service) {
        this.service = service;
    }

    public final void updateTrack(int chapter, String bookName) {
        service.updateTrack(chapter, bookName);
    }
}
