/*
 * Runs the two steps that QuizCountdownRunnable code 0 hands to animateAndRun, reaching the
 * activity through two owner links. Code 0 plays the answer buttons' exit. Any other code rebinds
 * the question, shrinks answerPanel, plays the buttons' entry animation and hides the overlay.
 */
package app.callback;

import com.code.bibleproject.activity.QuizActivity;

public final class QuizDelayedRunnable implements Runnable {
    public final int action;public final QuizCountdownRunnable owner;
    public QuizDelayedRunnable(QuizCountdownRunnable o,int i){this.action=i;this.owner=o;}

    @Override public final void run(){
        QuizCountdownRunnable o=this.owner;
        switch(action){

            case 0 : {
                QuizActivity.playButtonsExit(o.owner.activity);
            } break;

            default : {
                QuizActivity a=o.owner.activity;
                int _ignore=QuizActivity.rotationCount;
                a.bindQuestion();

                QuizUiRunnable owner2=o.owner;
                owner2.activity.answerPanel.startAnimation(owner2.activity.shrinkAnim);
                QuizActivity.playButtonsEntry(owner2.activity);

                owner2.activity.setOverlayVisible(false);
            } break;
        }
    }
}
