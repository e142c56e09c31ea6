/*
 * UI steps of the quiz screen, chosen by an action code. Codes 0 and 8 show the correct-answer
 * title, colour and image, and 1 and the default show the wrong-answer versions; each also shrinks
 * answerPanel. Code 2 hides the overlay and shows the question intro, while 3 and 5 hide it and
 * show the level-complete view. Codes 4 and 6 slide in quizCardView and hand their follow-ups to
 * QuizCountdownRunnable or QuizCountdownRunnable2, with this instance as owner, and 7 posts
 * TaskRunnable code 24.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.QuizActivity;

import app.tasks.TaskRunnable;

public final class QuizUiRunnable implements Runnable {
    public final int action; public final QuizActivity activity;
    public QuizUiRunnable(QuizActivity a,int i){this.action=i;this.activity=a;}

    @Override public final void run(){
        final QuizActivity a=this.activity;
        switch(action){

            case 0: { // correct answer
                a.questionTitleLabel.setText(a.getString(R.string.quiz_correct));
                a.questionTitleLabel.setTextColor(a.getResources().getColor(R.color.quiz_text_right));
                a.answerPanel.startAnimation(a.shrinkAnim);

                a.questionImage.setVisibility(View.VISIBLE);
                a.questionImage.setImageDrawable(a.getResources().getDrawable(R.drawable.quiz_result_right));
            } break;

            case 1: { // wrong answer
                a.questionTitleLabel.setText(a.getString(R.string.quiz_wrong));
                a.questionTitleLabel.setTextColor(a.getResources().getColor(R.color.quiz_text_wrong));
                a.answerPanel.startAnimation(a.shrinkAnim);

                a.questionImage.setVisibility(View.VISIBLE);
                a.questionImage.setImageDrawable(a.getResources().getDrawable(R.drawable.quiz_result_wrong));
            } break;

            case 2: {
                int _ignore=QuizActivity.rotationCount;
                a.setOverlayVisible(false);
                // Reached from QuizActivityRunnable code 1 through runOnUiThread.
                QuizActivity.showQuestionIntro(a);
            } break;

            case 3: {
                int _ignore=QuizActivity.rotationCount;
                // Passes false, while the reward and coin-skip paths in QuizClickListener call
                // showLevelComplete(true).
                a.setOverlayVisible(false);
                a.showLevelComplete(false);
            } break;

            case 4: {
                // Slides quizCardView in. QuizCountdownRunnable 0 leads to the answer pop and
                // question rebind, and 1 restarts the countdown.
                QuizActivity.animateAndRun(a.quizCardView,a.slideInAnim,new QuizCountdownRunnable(this,0),new QuizCountdownRunnable(this,1));
            } break;

            case 5: {
                int _ignore=QuizActivity.rotationCount;
                a.setOverlayVisible(false);
                a.showLevelComplete(false);
            } break;

            case 6: {
                QuizActivity.animateAndRun(a.quizCardView,a.slideInAnim,new QuizCountdownRunnable2(this,0),new QuizCountdownRunnable2(this,1));
            } break;

            case 7: {
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it to the UI thread's queue.
                a.runOnUiThread(new TaskRunnable(this,24));
            } break;

            case 8: { // correct answer
                a.questionTitleLabel.setText(a.getString(R.string.quiz_correct));
                a.questionTitleLabel.setTextColor(a.getResources().getColor(R.color.quiz_text_right));
                a.answerPanel.startAnimation(a.shrinkAnim);

                a.questionImage.setVisibility(View.VISIBLE);
                a.questionImage.setImageDrawable(a.getResources().getDrawable(R.drawable.quiz_result_right));
            } break;

            default: { // wrong answer
                // Every code above 8 falls here and shows the wrong-answer result.
                a.questionTitleLabel.setText(a.getString(R.string.quiz_wrong));
                a.questionTitleLabel.setTextColor(a.getResources().getColor(R.color.quiz_text_wrong));
                a.answerPanel.startAnimation(a.shrinkAnim);

                a.questionImage.setVisibility(View.VISIBLE);
                a.questionImage.setImageDrawable(a.getResources().getDrawable(R.drawable.quiz_result_wrong));
            } break;
        }
    }
}
