package app.delay;

import android.app.Activity;
import android.widget.Toast;

import com.code.bibleproject.R;

// Shows the reward of today's finished tasks (ReminderHelper.levels) once the replay dialog is gone.
public final class RewardDisplay {
    public static void show(int size, Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.reward_size, size), Toast.LENGTH_SHORT).show();
    }
}
