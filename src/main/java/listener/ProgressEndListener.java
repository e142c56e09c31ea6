package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.code.bibleproject.activity.QuizActivity;

import java.util.concurrent.TimeUnit;

import app.callback.JigsawRewardRunnable;
import executor.TaskExecutor;
import reward.RewardHolder;

// Once the level progress bar of the pass popup is filled, the level's jigsaw reward follows.
public final class ProgressEndListener extends AnimatorListenerAdapter {
    public final QuizActivity activity;

    public ProgressEndListener(QuizActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TaskExecutor.instance.schedule(new JigsawRewardRunnable(new RewardHolder(activity), 0), 300L, TimeUnit.MILLISECONDS);
    }
}
