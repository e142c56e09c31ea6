package reward;

import android.app.Activity;

// The quiz screen that shows a level's jigsaw reward.
public final class RewardHolder {
    public final Activity activity;

    public RewardHolder(Activity activity) {
        this.activity = activity;
    }
}
