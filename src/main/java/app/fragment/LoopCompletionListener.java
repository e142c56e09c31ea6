/*
 * Decides what BibleReadFragment does when its audio player finishes a track. The decision rests
 * on the repeat mode read from prefStore at completion time. Mode 2 replays through
 * audioPlayer.loopPlay, mode 1 moves to the next chapter, and any other mode does nothing further.
 * The action value set by PlayerEventListener, 0 on the playing path and 1 on the paused path,
 * does not change the outcome, since both branches take the same steps.
 */
package app.fragment;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final BibleReadFragment owner;

    public LoopCompletionListener(BibleReadFragment bibleReadFragment, int action) {
        this.action = action;
        this.owner = bibleReadFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.action) {
            case 0:
                BibleReadFragment bibleReadFragment = this.owner;
                // Read on each completion rather than at construction, so a repeat-mode change
                // made during playback applies when the current track ends.
                int repeatMode = bibleReadFragment.prefStore.getRepeatMode().mode;
                if (repeatMode == 2) {
                    bibleReadFragment.audioPlayer.loopPlay();
                    return;
                } else {
                    if (repeatMode == 1) {
                        bibleReadFragment.goNextChapter();
                        return;
                    }
                    return;
                }
            default:
                BibleReadFragment bibleReadFragment2 = this.owner;
                int repeatMode2 = bibleReadFragment2.prefStore.getRepeatMode().mode;
                if (repeatMode2 == 2) {
                    bibleReadFragment2.audioPlayer.loopPlay();
                    return;
                } else {
                    if (repeatMode2 == 1) {
                        bibleReadFragment2.goNextChapter();
                        return;
                    }
                    return;
                }
        }
    }
}
