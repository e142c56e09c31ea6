/*
 * Reacts to the result of an audio download for BibleReadFragment. Success starts asynchronous
 * playback with an AudioStartListener holding this callback. Failure posts a DispatchRunnable2 to
 * the UI thread, but only while the host activity exists and is neither finishing nor destroyed.
 */
package app.fragment;

import app.callback.DispatchRunnable2;

import com.code.bibleproject.audio.AudioPlayer;

public final class PlayDownloadCallback implements AudioPlayer.OnDownload {
    public final BibleReadFragment owner;

    public PlayDownloadCallback(BibleReadFragment bibleReadFragment) {
        this.owner = bibleReadFragment;
    }

    @Override
    public final void onDownloadFail() {
        BibleReadFragment bibleReadFragment = this.owner;
        // Any one of the three checks ends the call, so nothing is posted when the fragment has no
        // activity or its activity is closing.
        if (bibleReadFragment.getActivity() == null || bibleReadFragment.getActivity().isFinishing() || bibleReadFragment.getActivity().isDestroyed()) {
            return;
        }
        bibleReadFragment.getActivity().runOnUiThread(new DispatchRunnable2(this, 27));
    }

    @Override
    public final void onDownloadSuccess() {
        // No activity check on this path; the fragment's audioPlayer must be non-null when the
        // download succeeds.
        this.owner.audioPlayer.playAsync(new com.google.ads.mediation.unity.AudioStartListener(this, 11));
    }
}
