package callback;

import com.code.bibleproject.activity.MainActivity;

import adshow.AdShowHelper;

/**
 * Shows the main screen's interstitial under tag on the UI thread. Kind tells where it came from:
 * 0 back from the background, 1 after the splash, 2 back from a content screen.
 */
public final class AdShowTask implements Runnable {
    public final MainActivity activity;
    public final String tag;
    public final int kind;

    public AdShowTask(MainActivity activity, String tag, int kind) {
        this.activity = activity;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> AdShowHelper.show(activity, tag, null, null));
    }
}
