/*
 * Handles the quiz screen's buttons, with the action code set at construction choosing the branch.
 * Paid actions follow one pattern: check a balance from AppUtil, spend through ModelProp, refresh
 * the matching QuizActivity label, log an analytics event, then act. Rewarded-ad actions instead
 * create a one-element boolean array and share it among the callbacks given to
 * AppGate.showRewarded. QuizRewardCallback codes 2 and 5 set it, and the other QuizRewardCallback
 * codes read it. The remaining branches open VIPActivity with a source tag, pin a widget, pause or
 * resume the countdown, restart a level, or flip the stored music and sound settings.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.AppGate;
import android.view.View;
import android.widget.Toast;

import analytics.AnalyticsLogger;
import app.widget2.WidgetHelper;
import audio.SoundPlayer;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.activity.VIPActivity;
import com.code.bibleproject.quiz.CtrQuizItemBtn;
import com.code.bibleproject.quiz.ModelProp;
import com.code.bibleproject.quiz.ModelQuiz;
import com.facebook.appevents.AppUtil;
import com.facebook.applinks.QuizSettings;
import prefs.Prefs;

import java.util.ArrayList;
import java.util.Collections;

public final class QuizClickListener implements View.OnClickListener {
    public final int action; public final QuizActivity activity;
    public QuizClickListener(QuizActivity a,int i){this.action=i;this.activity=a;}

    @Override public final void onClick(View v){
        QuizActivity a=this.activity;

        switch(action){

            case 0: {
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"RC_B_AD",null);
                // When no rewarded ad is ready, only a toast appears and the progress animation
                // keeps running.
                if(!AppGate.isRewardedReady(a)) Toast.makeText(a,R.string.ad_not_ready,Toast.LENGTH_SHORT).show();
                else {
                    a.cancelProgressAnimation();
                    // An array is used so callbacks can change the flag. QuizRewardCallback code 1
                    // reads it to choose between rebinding the question and showing the hint
                    // result panel.
                    final boolean[] f={false};
                    AppGate.showRewarded(a,"R_QZ_RC",
                            new FlagSetterCallback(f,3),new QuizRewardCallback(a,f,1),
                            new QuizAdAction(a,3));
                }
            } break;

            case 1: {
                int _ignore=QuizActivity.rotationCount;
                // Costs 100 coins; with exactly 100 the else branch runs and the balance drops to
                // 0.
                if(AppUtil.coinCount(a)<100) {
                    Toast.makeText(a,R.string.quiz_not_enough_coins,Toast.LENGTH_SHORT).show(); // not enough coins
                } else {
                    // Same steps as the rewarded path in QuizRewardCallback code 1, but paid with
                    // coins.
                    a.cancelProgressAnimation();
                    a.questionPanel.setVisibility(View.GONE);
                    a.bindQuestion();
                    a.startCountdown(false,true);

                    ModelProp.useCoin(a,100); //use coin
                    a.refreshCoinCount();

                    AnalyticsLogger.logEvent(a,"RC_B_C",null);
                }
            } break;

            case 2: {
                int _ignore=QuizActivity.rotationCount;
                a.cancelProgressAnimation();
                a.questionPanel.setVisibility(View.GONE);
                // Declining goes straight to the hint result panel and charges nothing.
                a.showHintResultPanel();
                AnalyticsLogger.logEvent(a,"RC_N_T",null);
            } break;

            // ================= Pass Pop: extra actions =================
            case 3: {
                int _ignore=QuizActivity.rotationCount;
                Intent i=new Intent(a,VIPActivity.class);
                // The extra records which popup led to VIP; codes 5 and 6 use the same key with
                // their own values.
                i.putExtra("Key_Enter_From", "Value_Enter_From_Quiz_Pass_Pop");
                a.startActivity(i);
            } break;

            case 4: {
                int _ignore=QuizActivity.rotationCount;
                WidgetHelper.requestPinWidget(a, "BIBLE_QUIZ","Value_Enter_From_Quiz_Pass_Pop");

            } break;

            // ================= Fail Pop: extra action =================
            case 5: {
                int _ignore=QuizActivity.rotationCount;
                Intent i=new Intent(a,VIPActivity.class);
                i.putExtra("Key_Enter_From", "Value_Enter_From_Quiz_Fail_Pop");
                a.startActivity(i);
            } break;

            // ================= Pause Pop: VIP action =================
            case 6: {
                int _ignore=QuizActivity.rotationCount;
                Intent i=new Intent(a,VIPActivity.class);
                i.putExtra("Key_Enter_From", "Value_Enter_From_Quiz_Pause_Pop");
                a.startActivity(i);
            } break;

            case 7: {
                int _ignore=QuizActivity.rotationCount;
                SoundPlayer.playSound(R.raw.quiz_pause);
                // Pausing stops the countdown and shows tfQuizPanel; code 19 calls
                // startCountdown(true, false) and hides the panel again.
                a.stopCountdown(); a.tfQuizPanel.setVisibility(View.VISIBLE); a.footerView.startAnimation(a.fadeInAnim);
            } break;

            case 8: { // add time
                // Refused when isTfQuiz is set, before any item or coin is spent.
                if(a.isTfQuiz){
                    Toast.makeText(a,a.getString(R.string.quiz_prop_unavailable),Toast.LENGTH_SHORT).show();
                    break;
                }

                // A held add-time item is used first, and 100 coins are spent only when none is
                // left. The logged ut value records which path was taken.
                if(AppUtil.addTimeCount(a)>0){
                    ModelProp.useAddTime(a);
                    a.refreshHintLabel();
                    Bundle b=new Bundle(); b.putBoolean("ut",false);
                    AnalyticsLogger.logEvent(a,"U_T_Pr",b);
                } else if(AppUtil.coinCount(a)>=100) { //use coin
                    ModelProp.useCoin(a,100);
                    a.refreshCoinCount();
                    Bundle b=new Bundle(); b.putBoolean("ut",true);
                    AnalyticsLogger.logEvent(a,"U_T_Pr",b);
                } else {
                    Toast.makeText(a,R.string.quiz_not_enough_coins,Toast.LENGTH_SHORT).show(); // not enough coins
                    break;
                }

                SoundPlayer.playSound(R.raw.quiz_add_time);
                // Adds 20 * 1000 = 20000 ms to countdownDuration. The toast branches above break
                // out before this line, so time is added only after a successful payment.
                a.countdownDuration += 20*1000L;
                a.startCountdown(true,true);
            } break;

            case 9: {
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"Q_F_T_A_AD",null);
                // QuizRewardCallback code 0 checks this flag; when it is set, it adds 50 coins and
                // restarts the level from question 0.
                final boolean[] f2={false};
                AppGate.showRewarded(a,"R_QZ_FC",
                        new FlagSetterCallback(f2,2),new QuizRewardCallback(a,f2,0),
                        new QuizAdAction(a,2));
            } break;

            case 10: {
                // erase one wrong option; no more than three options can be erased
                int erasedCount=0;
                // Counts erased buttons and returns at the third one found. With 3 already erased,
                // only the toast appears and nothing is spent; with 2 erased, the loop finishes
                // and one more may be erased.
                for (CtrQuizItemBtn b : a.answerButtons) {
                    if (b.erased) {
                        if(++erasedCount>=3){
                            Toast.makeText(a,a.getString(R.string.quiz_prop_unavailable),Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if(!a.isTfQuiz){
                    // A held eraser is used first, and 120 coins only when none remain; the ue
                    // value logs which path was taken.
                    if(AppUtil.eraserCount(a)>0){
                        ModelProp.useEraser(a);
                        a.refreshBonusLabel();
                        Bundle b=new Bundle();
                        b.putBoolean("ue",false);
                        AnalyticsLogger.logEvent(a,"U_e_Pr",b);
                    } else {
                        if (AppUtil.coinCount(a) < 120) {
                            Toast.makeText(a, R.string.quiz_not_enough_coins, Toast.LENGTH_SHORT).show();  // not enough coins
                            return;
                        }

                        ModelProp.useCoin(a,120); //use coin
                        a.refreshCoinCount();

                        Bundle b=new Bundle(); b.putBoolean("ue",true);
                        AnalyticsLogger.logEvent(a,"U_e_Pr",b);
                    }

                    // Collections.shuffle reorders the activity's own answerOrder list in place.
                    // The option picked is random, and the list keeps the new order afterwards.
                    ArrayList<Integer> items=a.answerOrder;
                    Collections.shuffle(items);
                    // Erases the first shuffled button that is neither flagged bingo nor already
                    // erased. If none qualifies, the loop ends without erasing, but the item or
                    // coins have already been spent.
                    for (int i : items) {
                        CtrQuizItemBtn b=a.answerButtons.get(i);
                        if(b.bingo||b.erased)continue;
                        b.erasureBtn();
                        SoundPlayer.playSound(R.raw.quiz_eraser);
                        return;
                    }
                } else {
                    Toast.makeText(a,a.getString(R.string.quiz_prop_unavailable),Toast.LENGTH_SHORT).show();
                }
            } break;

            case 11: {
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"A_C_B_AD",null);
                // The countdown stops only when AppGate.isRewardedReady(a) is true. The AppGate.showRewarded call below runs either
                // way.
                if(AppGate.isRewardedReady(a)) a.stopCountdown();

                final boolean[] f1={false};
                // QuizRewardCallback 5 sets the flag and adds 50 coins; 6 then, if the flag is
                // set, plays the bingo flight and calls startCountdown(true, false).
                AppGate.showRewarded(a,"R_A_C",new QuizRewardCallback(a,f1,5),new QuizRewardCallback(a,f1,6),new QuizAdAction(a,6));
            } break;

            case 12: {
                int _ignore=QuizActivity.rotationCount;
                a.onBackPressed();
            } break;

            case 13: {
                int _ignore=QuizActivity.rotationCount;
                a.onBackPressed();
            } break;

            case 14: { // restart the level from the first question
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"Q_F_T_AG",null);
                // Same restart steps as QuizRewardCallback code 0, without its 50-coin grant or
                // bingo flight.
                a.questionIndex=0;
                a.currentQuizItem=ModelQuiz.getConfQuizItem(a.quizLevel.level_id,a.questionIndex);
                a.resultPanel.setVisibility(View.INVISIBLE);
                a.bindQuestion();
                a.startCountdown(false,true);
            } break;

            case 15: {
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"Q_F_S_AD",null);
                final boolean[] f2={false};
                // QuizRewardCallback code 4 marks the level passed only when the flag was set.
                AppGate.showRewarded(a,"R_QZ_SK",new FlagSetterCallback(f2,4),new QuizRewardCallback(a,f2,4),new QuizAdAction(a,5));
            } break;

            case 16: {
                int _ignore=QuizActivity.rotationCount;
                // Costs 200 coins. They are deducted after the level is marked passed and the
                // completion view is shown.
                if(AppUtil.coinCount(a)<200) { Toast.makeText(a,R.string.quiz_not_enough_coins,Toast.LENGTH_SHORT).show(); }
                else{
                    ModelQuiz.checkPassLevel(a,a.quizLevel);
                    a.resultPanel.setVisibility(View.INVISIBLE);
                    a.showLevelComplete(true);
                    ModelProp.useCoin(a,200); AnalyticsLogger.logEvent(a,"Q_F_SK_C",null);
                } //use coin
            } break;

            case 17: {
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"Q_P_N",null);
                a.prayerPanel.setVisibility(View.INVISIBLE); a.loadNextLevel();
            } break;

            case 18: {
                int _ignore=QuizActivity.rotationCount;
                AnalyticsLogger.logEvent(a,"Q_P_V",null);
                final boolean[] f3={false};
                // QuizRewardCallback 2 sets the flag and adds 50 coins; 3 then, if the flag is
                // set, hides the prayer panel and loads the next level.
                AppGate.showRewarded(a,"R_QZ_PC",new QuizRewardCallback(a,f3,2),new QuizRewardCallback(a,f3,3),new QuizAdAction(a,4));
            } break;

            case 19: {
                int _ignore=QuizActivity.rotationCount;
                a.startCountdown(true,false); a.tfQuizPanel.setVisibility(View.INVISIBLE);
            } break;

            case 20: { // Back
                int _ignore=QuizActivity.rotationCount;
                a.onBackPressed();
            } break;

            case 21: { // toggle background music
                int _ignore=QuizActivity.rotationCount;
                boolean on=QuizSettings.isMusicOn(a);
                // Stores the inverse of the value read above. The icon follows !on, while the
                // playback branch below rereads the stored setting through the application
                // context.
                Prefs.put(a, "fn_qz", "kn_qz_mu", !on, Boolean.TRUE);
                a.leftIcon.setImageResource(!on? R.drawable.quiz_music_on:R.drawable.quiz_music_off);

                Context cxt = a.getApplicationContext();
                if(QuizSettings.isMusicOn(cxt)){
                    // Playback resumes only if a player exists and bgmPaused is set; the flag is
                    // cleared so a later toggle does not start it twice.
                    if(SoundPlayer.bgmPlayer!=null && SoundPlayer.bgmPaused){
                        SoundPlayer.bgmPlayer.start();
                        SoundPlayer.bgmPaused=false;
                    }

                    Bundle b=new Bundle(); b.putBoolean("mo",true);
                    AnalyticsLogger.logEvent(a,"M_BGM",b);
                } else {
                    SoundPlayer.pauseBgm();
                    Bundle b=new Bundle(); b.putBoolean("mo",false);
                    AnalyticsLogger.logEvent(a,"M_BGM",b);
                }
            } break;

            default: { // toggle sound effects
                int _ignore=QuizActivity.rotationCount;
                boolean on=QuizSettings.isSoundOn(a);
                Prefs.put(a, "fn_qz", "kn_qz_sd", !on, Boolean.TRUE);
                a.rightIcon.setImageResource(!on? R.drawable.quiz_sound_on:R.drawable.quiz_sound_off);

                Context cxt = a.getApplicationContext();
                // The mute flag comes from the stored setting reread after the write, not from !on
                // directly.
                SoundPlayer.soundMuted =(!QuizSettings.isSoundOn(cxt));

                Bundle b=new Bundle(); b.putBoolean("mo",!on);
                AnalyticsLogger.logEvent(a,"M_SOD",b);
            } break;
        }
    }
}
