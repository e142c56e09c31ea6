/*
 * Holds a view that is passed, together with fillerView, nextLevelPanel and 400, to
 * QuizActivity.animateBetween. Code 0 reposts itself as code 1 on the UI thread. Code 1 makes the
 * call, with QuizActivityRunnable 16 and 17 as follow-ups that show and hide fillerView.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.activity.QuizActivity;

public final class QuizViewAnimRunnable implements Runnable{
    public final int action; public final QuizActivity activity; public final View view;
    public QuizViewAnimRunnable(QuizActivity a,View v,int i){this.action=i;this.activity=a;this.view=v;}

    @Override public final void run(){
        QuizActivity a=this.activity;
        switch(action){

            case 0: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizViewAnimRunnable(a,view,1));
            } break;

            default: {
                QuizActivity.animateBetween(a.fillerView,view,a.nextLevelPanel,400,
                        new QuizActivityRunnable(a,16),
                        new QuizActivityRunnable(a,17));
            } break;
        }
    }
}
