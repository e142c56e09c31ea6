/*
 * A two-step runnable on a RewardHolder's quiz activity. Kind 0 only queues a kind 1 copy through
 * runOnUiThread. Kind 1 hides the overlay and builds a DelayedShow over the progress top view. It
 * then starts that show with the reward jigsaw pieces for the current levelId.
 */
package app.callback;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.quiz.ModelQuiz;
import com.facebook.applinks.QuizSettings;

import java.util.ArrayList;

import jigsaw.DelayedShow;
import jigsaw.ShowState;
import reward.RewardHolder;

public final class JigsawRewardRunnable implements Runnable {
    public final int kind;
    public final RewardHolder owner;

    public JigsawRewardRunnable(RewardHolder rewardHolder, int i) {
        this.kind = i;
        this.owner = rewardHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RewardHolder rewardHolder = this.owner;
        int i = this.kind;
        rewardHolder.getClass();
        switch (i) {
            case 0:
                // Kind 0 may run on any thread, so the view work is handed to a kind 1 instance on
                // the UI thread instead of being done here.
                JigsawRewardRunnable jigsawRewardRunnable = new JigsawRewardRunnable(rewardHolder, 1);
                ((QuizActivity) rewardHolder.activity).runOnUiThread(jigsawRewardRunnable);
                return;
            default:
                int i2 = QuizActivity.rotationCount;
                QuizActivity quizActivity = (QuizActivity) rewardHolder.activity;
                quizActivity.setOverlayVisible(false);
                View view = quizActivity.progressTopView;
                // The pieces are enabled only when QuizSettings.isSoundOn returns false for the application
                // context.
                boolean enabled = !QuizSettings.isSoundOn(quizActivity.getApplicationContext());
                DelayedShow delayedShow = new DelayedShow();
                delayedShow.state = ShowState.INITIAL;
                delayedShow.pieces = new ArrayList<>();
                delayedShow.placedPieces = new ArrayList<>();
                // The show gets ten fixed image slots, plus empty lists for its pieces and placed
                // pieces.
                delayedShow.pieceSlots = new ImageView[10];
                delayedShow.enabled = enabled;
                delayedShow.rootView = view;
                // The activity comes from the root view's context, so the cast needs
                // progressTopView to belong to an Activity context.
                delayedShow.activity = (Activity) view.getContext();
                // setup runs before start, so the show's fields are all filled in before the
                // pieces are passed in.
                delayedShow.setup();
                delayedShow.start(ModelQuiz.getRewardJigsawPieces(quizActivity.levelId));
                return;
        }
    }
}
