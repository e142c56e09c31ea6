package sound;

import android.media.MediaPlayer;

import audio.SoundPlayer;

// A failing quiz music player is released; the quiz goes on without music.
public final class MusicErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        SoundPlayer.release();
        return true;
    }
}
