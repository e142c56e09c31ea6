/*
 * Continues the quiz flow from a QuizUiRunnable. Kind 0 resets the level counter label to 25 and
 * plays bingoPopAnim on the answer panel, passing QuizStartRunnable steps 0 and 1 to
 * animateAndRun. Any other kind restarts the countdown with startCountdown(false, true).
 */
package app.callback;

import com.code.bibleproject.activity.QuizActivity;

public final class QuizCountdownRunnable2 implements Runnable {
    public final int kind;
    public final QuizUiRunnable owner;

    public QuizCountdownRunnable2(QuizUiRunnable quizUiRunnable, int i) {
        this.kind = i;
        this.owner = quizUiRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuizUiRunnable quizUiRunnable = this.owner;
        switch (this.kind) {
            case 0:
                quizUiRunnable.activity.levelCountLabel.setText(String.valueOf(25L));
                QuizActivity quizActivity = quizUiRunnable.activity;
                // Both follow-up steps keep a reference to this runnable, so they can reach the
                // same activity through owner.
                QuizActivity.animateAndRun(quizActivity.answerPanel, quizActivity.bingoPopAnim, new QuizStartRunnable(this, 0), new QuizStartRunnable(this, 1));
                return;
            default:
                int i = QuizActivity.rotationCount;
                quizUiRunnable.activity.startCountdown(false, true);
                return;
        }
    }
}
