/*
 * Serves BibleReadFragment as both a player change listener and a start listener. onChanged pushes
 * the current chapter and book name to the bound audio service when a binder is stored. onStart
 * finishes a start request: action 1 shows the player as playing unless AudioPlayer.getState()
 * returns 1006, and any other action shows it as paused and then pauses the player. Both paths
 * hide the loading views and install a LoopCompletionListener. They also set the play status from
 * audioSource and refresh the fragment's player UI.
 */
package app.fragment;

import android.view.View;

import com.code.bibleproject.audio.AudioPlayer;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.view.AudioSheet;

import app.audio.AudioBinder;

public final class PlayerEventListener implements AudioPlayer.OnChange, AudioPlayer.OnStartListener {
    public final int action;
    public final BibleReadFragment owner;

    public PlayerEventListener(BibleReadFragment bibleReadFragment, int action) {
        this.action = action;
        this.owner = bibleReadFragment;
    }

    @Override
    public final void onChanged() {
        BibleReadFragment bibleReadFragment = this.owner;
        AudioBinder audioBinder = bibleReadFragment.audioServiceBinder;
        // A null binder means no service is connected yet; the track update is then skipped.
        if (audioBinder != null) {
            audioBinder.updateTrack(bibleReadFragment.readPosition.chapter, ModelBible.getBookName(bibleReadFragment.readPosition.book));
        }
    }

    @Override
    public final void onStart() {
        switch (this.action) {
            case 1:
                BibleReadFragment bibleReadFragment = this.owner;
                int state = AudioPlayer.getState();
                // When the state equals 1006, the whole start handling is skipped, so the loading
                // animation stays and no completion listener is installed.
                if (state != 1006) {
                    AudioSheet audioSheet = bibleReadFragment.audioSheet;
                    // If either the sheet or the player is missing, the call ends before any UI
                    // change.
                    if (audioSheet == null || bibleReadFragment.audioPlayer == null) {
                        return;
                    }
                    audioSheet.closeLoadAnim();
                    bibleReadFragment.audioSheet.setTotalTime(bibleReadFragment.audioPlayer.getDuration());
                    bibleReadFragment.audioSheet.setPlayUI();
                    bibleReadFragment.audioSheet.startTimerTask();
                    // The completion listener is installed only once a start reaches this point,
                    // with action 0 here and 1 on the paused path; LoopCompletionListener handles
                    // both alike.
                    bibleReadFragment.audioPlayer.setOnCompleteListener(new LoopCompletionListener(bibleReadFragment, 0));
                    // This path passes false and sets the play UI; the other path passes true and
                    // sets the pause UI, keeping the icon and the sheet in agreement.
                    bibleReadFragment.updatePlayIcon(false);
                    bibleReadFragment.hideLoadingSpinner();
                    bibleReadFragment.layoutLoading.setVisibility(View.GONE);
                    bibleReadFragment.audioPlayer.setPlayStatus(bibleReadFragment.audioSource);
                    bibleReadFragment.refreshPlayerUi();
                    // Only the playing path asks the sheet to re-check its status, after the
                    // fragment's UI refresh.
                    bibleReadFragment.audioSheet.checkPlayingStatus();
                    return;
                }
                return;
            default:
                BibleReadFragment bibleReadFragment2 = this.owner;
                AudioSheet audioSheet2 = bibleReadFragment2.audioSheet;
                if (audioSheet2 == null || bibleReadFragment2.audioPlayer == null) {
                    return;
                }
                audioSheet2.closeLoadAnim();
                bibleReadFragment2.audioSheet.setTotalTime(bibleReadFragment2.audioPlayer.getDuration());
                bibleReadFragment2.audioSheet.setPauseUI();
                bibleReadFragment2.audioSheet.startTimerTask();
                bibleReadFragment2.audioPlayer.setOnCompleteListener(new LoopCompletionListener(bibleReadFragment2, 1));
                bibleReadFragment2.updatePlayIcon(true);
                bibleReadFragment2.hideLoadingSpinner();
                bibleReadFragment2.layoutLoading.setVisibility(View.GONE);
                bibleReadFragment2.audioPlayer.setPlayStatus(bibleReadFragment2.audioSource);
                // The player is paused right after its start is handled, so the sheet already
                // knows the duration while playback waits for the user.
                bibleReadFragment2.audioPlayer.pause();
                bibleReadFragment2.refreshPlayerUi();
                return;
        }
    }
}
