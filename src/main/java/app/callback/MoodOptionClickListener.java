package app.callback;

import android.view.View;

import com.code.bibleproject.activity.MyPrayersActivity;

// The mood panel's buttons: 0 confirms the mood and 2 closes the panel; 1 (the mood picture) opens it again.
public final class MoodOptionClickListener implements View.OnClickListener {
    public final MyPrayersActivity activity;
    public final int kind;

    public MoodOptionClickListener(MyPrayersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.moodPanel.setVisibility(kind == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
