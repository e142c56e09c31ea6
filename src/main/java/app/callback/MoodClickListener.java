/*
 * Click listener for one mood tile. It records the tile's mood id on MyPrayersActivity and asks
 * the activity to highlight that tile.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.activity.MyPrayersActivity;

// A mood tile: picks its mood for the prayer.
public final class MoodClickListener implements View.OnClickListener {
    public final MyPrayersActivity activity;
    public final int moodId;

    public MoodClickListener(MyPrayersActivity activity, int moodId) {
        this.activity = activity;
        this.moodId = moodId;
    }

    @Override
    public final void onClick(View view) {
        // The id is stored before highlighting, so highlightMood runs with curMoodId already
        // current.
        activity.curMoodId = moodId;
        activity.highlightMood(moodId);
    }
}
