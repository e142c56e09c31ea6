/*
 * Follow-up steps for QuizUiRunnable code 4's slide-in, reaching the activity through the owning
 * QuizUiRunnable. Code 0 sets the level label to 25 and plays the bingo pop on answerPanel,
 * handing QuizDelayedRunnable 0 and 1 to animateAndRun. Any other code calls startCountdown(false,
 * true).
 */
package app.callback;

import com.code.bibleproject.activity.QuizActivity;

public final class QuizCountdownRunnable implements Runnable {
    public final int action; public final QuizUiRunnable owner;
    public QuizCountdownRunnable(QuizUiRunnable o,int i){this.action=i;this.owner=o;}

    @Override public final void run(){
        QuizUiRunnable o=this.owner;
        switch(action){

            case 0: {
                o.activity.levelCountLabel.setText(String.valueOf(25L));
                QuizActivity.animateAndRun(o.activity.answerPanel,o.activity.bingoPopAnim,
                        new QuizDelayedRunnable(this,0),
                        new QuizDelayedRunnable(this,1));
            } break;

            default: {
                QuizActivity a=o.activity;
                int _ignore=QuizActivity.rotationCount;
                a.startCountdown(false,true);
            } break;
        }
    }
}
