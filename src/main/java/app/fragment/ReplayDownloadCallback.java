/*
 * Mirrors PlayDownloadCallback for the replay case. A successful download starts asynchronous
 * playback with an AudioStartListener built with 10. A failed one posts a DispatchRunnable2 built
 * with 26 to the UI thread, and only while the host activity exists and is not finishing or
 * destroyed.
 */
package app.fragment;

import app.callback.DispatchRunnable2;

import com.code.bibleproject.audio.AudioPlayer;

public final class ReplayDownloadCallback implements AudioPlayer.OnDownload {
    public final BibleReadFragment owner;

    public ReplayDownloadCallback(BibleReadFragment bibleReadFragment) {
        this.owner = bibleReadFragment;
    }

    @Override
    public final void onDownloadFail() {
        BibleReadFragment bibleReadFragment = this.owner;
        // Stops here when the fragment is detached or its activity is closing, so nothing is
        // queued for a gone activity.
        if (bibleReadFragment.getActivity() == null || bibleReadFragment.getActivity().isFinishing() || bibleReadFragment.getActivity().isDestroyed()) {
            return;
        }
        bibleReadFragment.getActivity().runOnUiThread(new DispatchRunnable2(this, 26));
    }

    @Override
    public final void onDownloadSuccess() {
        // Runs without an activity check, so the fragment's audioPlayer must still be set when the
        // download succeeds.
        this.owner.audioPlayer.playAsync(new com.google.ads.mediation.unity.AudioStartListener(this, 10));
    }
}
