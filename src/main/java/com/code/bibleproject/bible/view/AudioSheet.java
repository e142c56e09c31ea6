/*
 * Wires a bottom sheet's play button, repeat label and seek bar to the owning reading fragment and
 * its audio player. Play taps go to the fragment's own play/pause handler, after which the sheet
 * re-reads the player state. Repeat taps cycle a stored mode. A java.util.Timer ticks every half
 * second and posts to the UI thread, so the seek bar and time text follow the player while its
 * state is 1004. The timer keeps its thread until cancelTimerTask runs.
 */
package com.code.bibleproject.bible.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.audio.AudioPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.fragment.BibleReadFragment;

/**
 * The chapter audio sheet: progress, play/pause and the repeat mode (0 none, 1 next chapter,
 * 2 the same chapter). Shown while the player is closed, it opens the player on the current
 * chapter; restore builds it for a player that is already open.
 */
public class AudioSheet extends BottomSheetDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public final BibleReadFragment owner;
    public final TextView title;
    public final TextView time;
    public final TextView play;
    public final TextView repeat;
    public final SeekBar seek;
    public final View loading;
    /**
     * Created lazily by startTimerTask and kept across restarts; only cancelTimerTask discards it.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Length in ms, also used as the seek bar's max, so progress and seek positions share one ms
     * scale.
     */
    public int totalTime;

    public AudioSheet(BibleReadFragment owner, boolean restore) {
        super(owner.requireContext());
        this.owner = owner;
        setContentView(R.layout.audio_sheet);
        title = findViewById(R.id.audio_sheet_title);
        time = findViewById(R.id.audio_sheet_time);
        play = findViewById(R.id.audio_sheet_play);
        repeat = findViewById(R.id.audio_sheet_repeat);
        seek = findViewById(R.id.audio_sheet_seek);
        loading = findViewById(R.id.audio_sheet_loading);
        play.setOnClickListener(this);
        repeat.setOnClickListener(this);
        seek.setOnSeekBarChangeListener(this);
        showRepeatMode();
        // With restore the player already holds a track, so the duration, the button label and the
        // ticking are taken from it at once.
        if (restore) {
            setTotalTime(owner.audioPlayer.getDuration());
            checkPlayingStatus();
            startTimerTask();
        }
    }

    @Override
    public void show() {
        super.show();
        title.setText(owner.bookName + " " + owner.readPosition.chapter);
        // Only a closed player is opened and started; with an open one the sheet just reflects
        // what is already playing.
        if (!AudioPlayer.isOpen()) {
            owner.audioPlayer.openPlayer();
            owner.playCurrentChapterAudio();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == play) {
            // Playback is toggled the same way as from the fragment's own button; the state is
            // read back afterwards to set the label.
            owner.onClick(owner.btnPlayPause);
            checkPlayingStatus();
        } else {
            // Repeat is the only other view with this listener; the mode steps 0, 1, 2 and wraps,
            // e.g. (2 + 1) % 3 = 0.
            int mode = (owner.prefStore.getRepeatMode().mode + 1) % 3;
            owner.prefStore.preferences.edit().putInt("REPEAT_MODE", mode).apply();
            showRepeatMode();
        }
    }

    public final void showRepeatMode() {
        int mode = owner.prefStore.getRepeatMode().mode;
        // Any mode other than 1 or 2 shows the off label.
        repeat.setText(mode == 1 ? R.string.audio_repeat_next : mode == 2 ? R.string.audio_repeat_one : R.string.audio_repeat_off);
    }

    public final void palyLoadAnim() {
        loading.setVisibility(View.VISIBLE);
    }

    public final void closeLoadAnim() {
        loading.setVisibility(View.GONE);
    }

    public final void checkDownloadStatus() {
        loading.setVisibility(AudioPlayer.getState() == 1002 ? View.VISIBLE : View.GONE);
    }

    public final void checkPlayingStatus() {
        // Loading visibility is synced first, then the label: state 1004 shows the pause text, any
        // other state the play text.
        checkDownloadStatus();
        if (AudioPlayer.getState() == 1004) {
            setPlayUI();
        } else {
            setPauseUI();
        }
    }

    public final void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        seek.setMax(totalTime);
        // Resets bar and text to the start, e.g. a 185000 ms track shows "0:00 / 3:05".
        showTime(0);
    }

    public final void showTime(int position) {
        seek.setProgress(position);
        // Minutes are not folded into hours, so 3725000 ms gives "62:05"; e.g. 125000 ms gives
        // 125000 / 60000 = 2 and 125 % 60 = 5, so "2:05".
        time.setText(String.format(Locale.ROOT, "%d:%02d / %d:%02d", position / 60000, position / 1000 % 60, totalTime / 60000, totalTime / 1000 % 60));
    }

    // The button shows what a tap does.
    public final void setPlayUI() {
        play.setText(R.string.audio_pause);
    }

    public final void setPauseUI() {
        play.setText(R.string.audio_play);
    }

    public final void startTimerTask() {
        // The earlier task is cancelled first, so a restart never leaves two tasks moving the bar.
        stopTimerTask();
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view update is posted to the
                // main thread.
                seek.post(() -> {
                    // Checked inside the posted runnable, because the player can be released or
                    // paused between the tick and the runnable.
                    if (owner.audioPlayer.player != null && AudioPlayer.getState() == 1004) {
                        showTime(owner.audioPlayer.player.getCurrentPosition());
                    }
                });
            }
        };
        // No initial delay, then every 500 ms.
        timer.schedule(timerTask, 0, 500);
    }

    /**
     * Stops ticking but keeps the Timer for the next startTimerTask.
     */
    public final void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public final void cancelTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void stopDownloadTask() {
        owner.audioPlayer.stopDownload();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser leaves out the setProgress calls from showTime, so timer ticks never seek the
        // player.
        if (fromUser && owner.audioPlayer.player != null) {
            owner.audioPlayer.player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
