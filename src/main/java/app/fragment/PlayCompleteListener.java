package app.fragment;

import android.media.MediaPlayer;

// The completion listener set while a chapter loads; once it plays, LoopCompletionListener takes over.
public final class PlayCompleteListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
