package sound;

import android.media.MediaPlayer;

import audio.SoundPlayer;

// The quiz music loops; should it end anyway, the player is released.
public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        SoundPlayer.release();
    }
}
