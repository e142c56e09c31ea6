package app.animation;

import android.app.Activity;

// Plays pages one after another on the activity's UI thread until stopped.
public final class PageAnimator {
    public interface Page {
        void play();
    }

    public Activity activity;
    public Page[] pages;
    public int currentIndex;
    public boolean stopped;
}
