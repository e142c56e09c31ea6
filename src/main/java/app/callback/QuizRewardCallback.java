/*
 * Callbacks that QuizClickListener passes to AppGate.showRewarded, all sharing one boolean array
 * whose first element records whether a reward was earned. Codes 2 and 5 set that element and add
 * 50 coins. The other codes read it and act only when it is true, except code 1, which falls back
 * to the hint result panel. A reader sees the reward only if its paired setter ran first on the
 * same array.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.quiz.ModelProp;
import com.code.bibleproject.quiz.ModelQuiz;

import ads.VoidAction;

public final class QuizRewardCallback implements VoidAction{
    public final int action;public final QuizActivity activity;public final boolean[] flags;
    public QuizRewardCallback(QuizActivity a,boolean[] f,int i){this.action=i;this.activity=a;this.flags=f;}

    @Override public final void invoke(){
        boolean[] f=this.flags;
        QuizActivity a=this.activity;
        switch(action){

            case 0: {
                int _ignore=QuizActivity.rotationCount;
                if(f[0]){
                    // Grants 50 coins, restarts the level from question 0 and plays the bingo
                    // flight from the header.
                    ModelProp.addCoin(a,50);
                    a.questionIndex=0;
                    a.currentQuizItem=ModelQuiz.getConfQuizItem(a.quizLevel.level_id,a.questionIndex);
                    a.resultPanel.setVisibility(View.INVISIBLE);
                    a.bindQuestion();
                    a.startCountdown(false,true);
                    a.playBingoFlight(a.headerView,null);
                }
            } break;

            case 1: {
                int _ignore=QuizActivity.rotationCount;
                if(f[0]) {
                    a.cancelProgressAnimation();
                    a.questionPanel.setVisibility(View.GONE);
                    a.bindQuestion();
                    a.startCountdown(false,true);
                }
                else {
                    a.questionPanel.setVisibility(View.GONE);
                    a.showHintResultPanel();
                }
            } break;

            case 2: { // reward earned
                int _ignore=QuizActivity.rotationCount;
                f[0]=true; ModelProp.addCoin(a,50);
            } break;

            case 3: {
                int _ignore=QuizActivity.rotationCount;
                if(f[0]) {
                    a.prayerPanel.setVisibility(View.INVISIBLE);
                    a.loadNextLevel();
                    a.playBingoFlight(a.headerView,null);
                }
            } break;

            case 4: {
                int _ignore=QuizActivity.rotationCount;
                if(f[0]) {
                    ModelQuiz.checkPassLevel(a, a.quizLevel);
                    a.resultPanel.setVisibility(View.INVISIBLE);
                    a.showLevelComplete(true);
                }
            } break;

            case 5: { // reward earned
                int _ignore=QuizActivity.rotationCount;
                f[0]=true; ModelProp.addCoin(a,50);
            } break;

            default: {
                int _ignore=QuizActivity.rotationCount;
                // Calls startCountdown(true, false) after QuizClickListener code 11 stopped the
                // countdown when an ad was ready.
                if(f[0]){
                    a.playBingoFlight(a.headerView,null);
                    a.startCountdown(true,false);
                }
            } break;
        }
    }
}
