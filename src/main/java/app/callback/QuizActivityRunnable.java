/*
 * One Runnable that covers many small quiz-screen steps, chosen by the action code given at
 * construction. Several codes only switch threads or add a delay before handing off to another
 * code. Code 2 schedules 7 after 100 ms on TaskExecutor; 3 and 7 post 8 to the UI thread; 4 plays
 * the coin sound, refreshes the coin label and schedules 6 after 500 ms; 5 and 6 post 10. Codes 1,
 * 13 and 14 post QuizUiRunnable 2, 3 and 5. The final steps call QuizActivity: 8 advances the
 * level, 10 loads the next question, 15 plays the progress animation. Codes 0, 11 and 12 show
 * interstitials, and 9, 16 and the default change view visibility.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.QuizActivity;
import com.facebook.appevents.AppUtil;
import com.facebook.applinks.QuizSettings;

import adshow.AdShowHelper;
import audio.SoundPlayer;
import executor.TaskExecutor;

import java.util.concurrent.TimeUnit;

public final class QuizActivityRunnable implements Runnable {
    public final int action; public final QuizActivity activity;
    public QuizActivityRunnable(QuizActivity a,int i){this.activity=a;this.action=i;}

    @Override public final void run(){
        QuizActivity a=this.activity;
        switch(action){

            case 0: {
                int _ignore=QuizActivity.rotationCount;
                // Both callbacks are null, so nothing in this class runs after this interstitial.
                AdShowHelper.showInterstitial(a,"I_QZ_FL",null,null);
            } break;

            case 1: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizUiRunnable(a,2));
            } break;

            case 2: {
                int _ignore=QuizActivity.rotationCount;
                // Code 7 then posts 8 through runOnUiThread, so advanceToNextLevel runs on the UI
                // thread whatever thread the executor uses.
                TaskExecutor.instance.schedule(new QuizActivityRunnable(a,7),100,TimeUnit.MILLISECONDS);
            } break;

            case 3: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizActivityRunnable(a,8));
            } break;

            case 4: {
                int _ignore=QuizActivity.rotationCount;

                Context cxt=a.getApplicationContext();
                // The sound setting is read through the application context and only gates the
                // sound; the coin label is refreshed either way.
                if(QuizSettings.isSoundOn(cxt)) SoundPlayer.playSound(R.raw.coin_sound);
                a.coinCountLabel.setText(String.valueOf(AppUtil.coinCount(a)));
                TaskExecutor.instance.schedule(new QuizActivityRunnable(a,6),500,TimeUnit.MILLISECONDS);
            } break;

            case 5: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizActivityRunnable(a,10));
            } break;

            case 6: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizActivityRunnable(a,10));
            } break;

            case 7: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizActivityRunnable(a,8));
            } break;

            case 8: {
                QuizActivity.advanceToNextLevel(a);
            } break;

            case 9: {
                a.backgroundTarget.setVisibility(View.VISIBLE);
            } break;

            case 10: {
                QuizActivity.loadNextQuestion(a);
            } break;

            case 11: {
                int _ignore=QuizActivity.rotationCount;
                // Unlike codes 0 and 12, this passes QuizAdAction callbacks with codes 7 and 8, so
                // what follows the ad is decided in that class.
                AdShowHelper.showInterstitial(a,"I_QZ_PS",new QuizAdAction(a,7),new QuizAdAction(a,8));
            } break;

            case 12: {
                int _ignore=QuizActivity.rotationCount;
                AdShowHelper.showInterstitial(a,"I_QZ_PS",null,null);
            } break;

            case 13: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizUiRunnable(a,3));
            } break;

            case 14: {
                int _ignore=QuizActivity.rotationCount;
                a.runOnUiThread(new QuizUiRunnable(a,5));
            } break;

            case 15: {
                int _ignore=QuizActivity.rotationCount;
                a.playProgressAnimation();
            } break;

            case 16: { // show filler
                a.fillerView.setVisibility(View.VISIBLE);
            } break;

            default: { // hide filler
                // Every code outside 0 to 16 lands here, including the 17 that
                // QuizViewAnimRunnable passes.
                a.fillerView.setVisibility(View.INVISIBLE);
            } break;
        }
    }
}
