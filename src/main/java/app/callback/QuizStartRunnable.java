/*
 * Performs the follow-up steps handed to animateAndRun, reaching the activity through owner.owner.
 * Kind 0 plays the answer buttons' exit animation. Any other kind binds the next question, then
 * shrinks the answer panel, plays the buttons' entry animation and hides the overlay.
 */
package app.callback;

import com.code.bibleproject.activity.QuizActivity;

public final class QuizStartRunnable implements Runnable {
    public final int kind;
    public final QuizCountdownRunnable2 owner;

    public QuizStartRunnable(QuizCountdownRunnable2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuizCountdownRunnable2 quizCountdownRunnable2 = this.owner;
        switch (this.kind) {
            case 0:
                QuizActivity.playButtonsExit(quizCountdownRunnable2.owner.activity);
                return;
            default:
                int i = QuizActivity.rotationCount;
                QuizActivity quizActivity = quizCountdownRunnable2.owner.activity;
                // The question is bound before the panel and buttons animate back in, so they
                // appear with the new content.
                quizActivity.bindQuestion();
                QuizUiRunnable quizUiRunnable = quizCountdownRunnable2.owner;
                QuizActivity quizActivity2 = quizUiRunnable.activity;
                quizActivity2.answerPanel.startAnimation(quizActivity2.shrinkAnim);
                QuizActivity.playButtonsEntry(quizUiRunnable.activity);
                quizUiRunnable.activity.setOverlayVisible(false);
                return;
        }
    }
}
