/*
 * Drives the quiz screen end to end: passing a level, replays, timeouts and wrong answers, props,
 * rewarded ads, the pause popup, true/false questions from the widget, notification answers and
 * the tablet daily reward. The screen's delayed steps run on a worker thread and post back to the
 * main looper, so run() and until() sleep for real time while they move the paused clock; idle()
 * moves only the clock. open() builds the activity and gives it 100 ms to settle. option() and
 * passLevel() answer through each button's bingo and erased flags. Coins and props are read back
 * through AppUtil, and passed levels and progress through Prefs and the static JigsawState.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.quiz.CtrQuizItemBtn;
import com.code.bibleproject.quiz.ModelProp;
import com.facebook.appevents.AppUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import config.ConfigProvider;
import jigsaw.JigsawState;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class QuizActivityTest {
    Application app;

    @Before
    public void setUp() {
        // Frames come only as the clock moves: otherwise a shown view animation (the 25.5 s timer
        // bar) runs the fake clock to its end at the first idle, and the question times out.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    // Lets the quiz's last delayed steps land before the next test starts.
    @After
    public void settle() throws InterruptedException {
        run(1200);
    }

    // Moves the fake clock and real time together: the quiz's delayed steps run on a real thread
    // and hop back to the main looper.
    static void run(long millis) throws InterruptedException {
        // Works in 50 ms steps, each a 50 ms sleep followed by 50 ms of looper time. A value that
        // is not a multiple of 50 rounds up: 120 runs three steps, 150 ms in all.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Moves only the fake clock and does no real sleep; idle(26) is enough to time out the
     * question.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls at most 100 times at 50 ms each, about 5 s of both clocks, then asserts the condition.
     * A condition that already holds returns without moving the clock.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 100 && !done.getAsBoolean(); t++) {
            run(50);
        }
        assertTrue(done.getAsBoolean());
    }

    Intent quiz(int level, String from) {
        return new Intent(app, QuizActivity.class).putExtra("Key_Quiz_Level_ID", level).putExtra("Key_Enter_From", from);
    }

    /**
     * Level 1, entered as from the quiz tab.
     */
    QuizActivity open() throws InterruptedException {
        return open(quiz(1, "Value_Enter_From_Quiz_Fragment"));
    }

    static QuizActivity open(Intent intent) throws InterruptedException {
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // 100 ms lets the first question's delayed setup run before the caller reads the screen.
        run(100);
        return a;
    }

    /**
     * Returns the first button still on screen whose bingo flag equals right. It throws when none
     * is left, for example when asking for a wrong option after every wrong one is erased.
     */
    static CtrQuizItemBtn option(QuizActivity a, boolean right) {
        for (CtrQuizItemBtn b : a.answerButtons) {
            if (b.bingo == right && !b.erased) {
                return b;
            }
        }
        throw new AssertionError("no such option");
    }

    static void tap(QuizActivity a, int id) {
        // performClick returns false when the view has no click listener, so an unwired button
        // fails here.
        assertTrue(a.findViewById(id).performClick());
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static String title(QuizActivity a) {
        return a.questionTitleLabel.getText().toString();
    }

    /**
     * Keeps answering right until the prayer panel shows the level as passed. Waiting on the lock
     * or the panel stops the next click from landing on the old question.
     */
    static void passLevel(QuizActivity a) throws InterruptedException {
        while (!shown(a.prayerPanel)) {
            option(a, true).view.performClick();
            // The lock lifts once the next question is in place.
            until(() -> !shown(a.lockOverlay) || shown(a.prayerPanel));
        }
    }

    @Test
    public void firstPassEarnsCoinsAJigsawPieceAndTheNextLevel() throws Exception {
        // A plain host activity calls launch(), and the intent it starts is the one that opens the
        // quiz, so launch's extras are covered too.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QuizActivity.launch(caller, 1, "Value_Enter_From_Quiz_Fragment");
        QuizActivity a = open(shadowOf(caller).getNextStartedActivity());
        assertEquals("Who built the ark?", title(a));
        option(a, true).view.performClick();
        // On a first play a right answer adds 2 coins at once.
        assertEquals(2, AppUtil.coinCount(a));
        until(() -> "In which town was Jesus born?".equals(title(a)));
        passLevel(a);

        // After the level there are 6 coins in all, and the passed-level record rises from 0 to 1.
        assertEquals(6, AppUtil.coinCount(a));
        assertEquals(1, (int) Prefs.get(a, "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", 0));
        assertTrue(shown(a.progressBonusView));
        // The pass interstitial closes, the box bar fills to level 1 of 5, the jigsaw piece shows.
        until(() -> shown(a.progressTopView));
        // Level 1 of 5 fills the bar to 1 * 100 / 5 = 20.
        assertEquals(20, a.levelProgressBar.getProgress());
        assertEquals(1, JigsawState.progress.unlockedCount);
        assertEquals("1_1", Prefs.get(a, "FILE_NAME_CUR_PROGRESS", "KEY_NAME_CUR_PROGRESS", ""));

        // The next button leaves the prayer panel and loads level 2's first question in the same
        // activity.
        tap(a, R.id.quiz_pass_next);
        assertFalse(shown(a.prayerPanel));
        assertEquals(2, a.levelId);
        assertEquals("Who was swallowed by a great fish?", title(a));
    }

    @Test
    public void aReplayedLevelPaysNoCoinsAndNoPiece() throws Exception {
        // Recording level 1 as passed beforehand makes this play a replay.
        Prefs.put(app, "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", 1, 0);
        QuizActivity a = open();
        passLevel(a);
        // The 1500 ms give the pass steps time to run, so the views checked below being absent is
        // not just a matter of timing.
        run(1500);

        // Not even the 2 coins per right answer of a first play are paid.
        assertEquals(0, AppUtil.coinCount(a));
        assertFalse(shown(a.progressBonusView));
        assertEquals(0, JigsawState.progress.unlockedCount);
        assertFalse(shown(a.progressTopView));
    }

    @Test
    public void aWrongAnswerOrTheClockLeadsToKeepGoingThenTheFailPopup() throws Exception {
        QuizActivity a = open();
        // The 25.5 s clock runs out: keep going? Below 100 coins only the rewarded way on shows.
        idle(26);
        assertTrue(shown(a.questionPanel));
        assertFalse(shown(a.findViewById(R.id.quiz_timeup_coin_btn)));
        // Unanswered for 8.5 s more: the fail popup, whose retry starts the level again.
        idle(9);
        assertTrue(shown(a.resultPanel));
        assertTrue(shown(a.findViewById(R.id.quiz_fail_ad_retry)));
        tap(a, R.id.quiz_fail_retry);
        assertFalse(shown(a.resultPanel));
        assertEquals(0, a.questionIndex);
        // Lets the restarted level's first question settle before it is answered.
        run(1200);

        // A wrong answer: with 100 coins, going on costs them and gives the question back.
        ModelProp.addCoin(a, 100);
        option(a, false).view.performClick();
        until(() -> shown(a.questionPanel));
        tap(a, R.id.quiz_timeup_coin_btn);
        // Going on costs all 100 coins, leaving 0.
        assertEquals(0, AppUtil.coinCount(a));
        assertFalse(shown(a.questionPanel));
        // A running timer shows the question is back in play.
        assertNotNull(a.questionTimer);

        // The third miss in a row: the popup offers to skip the level (by a rewarded ad while one
        // is loaded), which passes it without coins.
        option(a, false).view.performClick();
        until(() -> shown(a.questionPanel));
        // After the third miss (the timeout, then two wrong answers) skipping opens the fail
        // popup, which has no ad retry.
        tap(a, R.id.quiz_timeup_skip);
        assertTrue(shown(a.resultPanel));
        assertFalse(shown(a.findViewById(R.id.quiz_fail_ad_retry)));
        // The ad skip passes the level: the prayer panel shows and the record becomes 1, but no
        // coins are added.
        tap(a, R.id.quiz_fail_ad_skip);
        until(() -> shown(a.prayerPanel));
        assertFalse(shown(a.resultPanel));
        assertEquals(1, (int) Prefs.get(a, "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", 0));
        assertEquals(0, AppUtil.coinCount(a));
    }

    @Test
    public void propsSpendItemsFirstThenCoins() throws Exception {
        QuizActivity a = open();
        // Two erasers come free; each takes out one wrong answer, never the right one.
        tap(a, R.id.quiz_eraser_btn);
        tap(a, R.id.quiz_eraser_btn);
        assertEquals(0, AppUtil.eraserCount(a));
        // 119 coins is one short of the eraser's price: the toast shows and nothing is spent. At
        // 120 the tap spends all of it.
        ModelProp.addCoin(a, 119);
        tap(a, R.id.quiz_eraser_btn);
        assertEquals(a.getString(R.string.quiz_not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(119, AppUtil.coinCount(a));
        ModelProp.addCoin(a, 1);
        tap(a, R.id.quiz_eraser_btn);
        assertEquals(0, AppUtil.coinCount(a));
        // Three are erased: the two free erasers and the paid one.
        int erased = 0;
        for (CtrQuizItemBtn b : a.answerButtons) {
            erased += b.erased ? 1 : 0;
            assertFalse(b.bingo && b.erased);
        }
        assertEquals(3, erased);
        // With every wrong answer gone nothing more is spent.
        ModelProp.addCoin(a, 120);
        tap(a, R.id.quiz_eraser_btn);
        assertEquals(120, AppUtil.coinCount(a));

        // Add time: the free items, then 100 coins, each +20 s; without either nothing changes.
        long duration = a.countdownDuration;
        tap(a, R.id.quiz_add_time_btn);
        tap(a, R.id.quiz_add_time_btn);
        tap(a, R.id.quiz_add_time_btn);
        assertEquals(0, AppUtil.addTimeCount(a));
        assertEquals(20, AppUtil.coinCount(a));
        assertTrue(a.countdownDuration > duration + 59000);
        duration = a.countdownDuration;
        // 20 coins and no items left: the tap changes neither coins nor duration.
        tap(a, R.id.quiz_add_time_btn);
        assertEquals(20, AppUtil.coinCount(a));
        assertEquals(duration, a.countdownDuration);
    }

    @Test
    public void rewardedAdsPayFiftyCoins() throws Exception {
        QuizActivity a = open();
        // Clears earlier events so the checks below see only this ad's logging.
        analytics.AnalyticsLogger.events.clear();
        tap(a, R.id.quiz_ad_coins_btn);
        // The reward lands asynchronously, so the test waits for 50 coins.
        until(() -> AppUtil.coinCount(a) == 50);
        // The reward is logged under its tag and counted, and the ad is spent.
        assertEquals("R_A_C", android.support.v4.media.session.AppGate.rewardedPlacement);
        assertTrue(analytics.AnalyticsLogger.events.contains("RR_S"));
        assertTrue(analytics.AnalyticsLogger.events.contains("RR_AP_1"));
        assertFalse(android.support.v4.media.session.AppGate.isRewardedReady(a));
        assertNotNull(a.questionTimer);

        passLevel(a);
        until(() -> shown(a.progressTopView));
        tap(a, R.id.quiz_pass_ad_next);
        until(() -> a.levelId == 2);
        // 106 is the ad's 50, plus the 6 for a first pass seen in the first test, plus 50 more
        // from the ad-backed next button.
        assertEquals(106, AppUtil.coinCount(a));
        assertFalse(shown(a.prayerPanel));
    }

    @Test
    public void pausePopupStopsTheClockAndSwitchesMusicAndSounds() throws Exception {
        QuizActivity a = open();
        tap(a, R.id.quiz_pause_btn);
        assertTrue(shown(a.tfQuizPanel));
        // Pausing drops the timer, so 30 s of clock time, past the 25.5 s limit, brings no
        // keep-going popup.
        assertNull(a.questionTimer);
        idle(30);
        assertFalse(shown(a.questionPanel));

        tap(a, R.id.quiz_music_btn);
        assertFalse(com.facebook.applinks.QuizSettings.isMusicOn(a));
        tap(a, R.id.quiz_sound_btn);
        assertFalse(com.facebook.applinks.QuizSettings.isSoundOn(a));
        // Turning sounds off also sets the sound player's static muted flag.
        assertTrue(audio.SoundPlayer.soundMuted);

        // The VIP button is found under overlayAnchorView. The screen it starts is told it was
        // entered from the pause popup.
        a.overlayAnchorView.findViewById(R.id.quiz_vip_btn).performClick();
        assertEquals("Value_Enter_From_Quiz_Pause_Pop", shadowOf(app).getNextStartedActivity().getStringExtra("Key_Enter_From"));

        tap(a, R.id.quiz_pause_resume);
        assertFalse(shown(a.tfQuizPanel));
        assertNotNull(a.questionTimer);

        // Quitting opens the main screen at pager position 2.
        tap(a, R.id.quiz_pause_quit);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1));
    }

    @Test
    public void aWidgetTrueFalseAnswerIsJudgedAndTheWidgetMovesOn() throws Exception {
        // The stored index is 1 before the widget opens the screen with index 2, and afterwards it
        // reads 2.
        analytics.AnalyticsLogger.setTfQuizIndex(1, app);
        Intent intent = quiz(1, "Value_Enter_From_TF_Quiz_Widget").putExtra("Key_TFQuiz_Index", 2)
                .putExtra("Key_TFQuiz_Index_ANSWER", 1);
        // The controller is kept so that newIntent can deliver later taps to this same activity.
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, intent).setup();
        QuizActivity a = controller.get();
        assertEquals("Jesus was born in Rome.", title(a));
        // Option C is hidden for a true/false question.
        assertFalse(shown(a.optionViewC));
        assertEquals(2, analytics.AnalyticsLogger.getTfQuizIndex(a));
        // No added time on a true/false question.
        tap(a, R.id.quiz_add_time_btn);
        assertEquals(a.getString(R.string.quiz_prop_unavailable), ShadowToast.getTextOfLatestToast());
        // The refused tap spends nothing, and the free add-time count stays at 2.
        assertEquals(2, AppUtil.addTimeCount(a));
        // The answer given on the widget (False) is taken after 1.2 s: right, +2 coins, then the
        // level's own question.
        until(() -> AppUtil.coinCount(a) == 2);
        // After the widget question, the level's first question must be loaded and unlocked.
        until(() -> "Who built the ark?".equals(title(a)) && !shown(a.lockOverlay));
        assertTrue(shown(a.optionViewC));

        // Only another widget tap reloads the open screen; a wrong answer pays nothing.
        controller.newIntent(quiz(1, "Value_Enter_From_Notification").putExtra("Key_TFQuiz_Index", 3));
        assertEquals("Who built the ark?", title(a));
        controller.newIntent(quiz(1, "Value_Enter_From_TF_Quiz_Widget").putExtra("Key_TFQuiz_Index", 3)
                .putExtra("Key_TFQuiz_Index_ANSWER", 1));
        assertEquals("Psalm 23 begins \"The LORD is my shepherd\".", title(a));
        until(() -> "Who built the ark?".equals(title(a)) && !shown(a.lockOverlay));
        assertEquals(2, AppUtil.coinCount(a));
    }

    @Test
    public void aNotificationAnswerCountsAsTheFirstQuestionsAnswer() throws Exception {
        // "Noah" counts as the right answer to question 0, so the level moves on to index 1 and
        // pays 2 coins.
        QuizActivity a = open(quiz(1, "Value_Enter_From_Notification").putExtra("Key_Quiz_Level_ANSWER", "Noah"));
        until(() -> "In which town was Jesus born?".equals(title(a)));
        assertEquals(1, a.questionIndex);
        assertEquals(2, AppUtil.coinCount(a));

        // "Moses" is wrong, so the level stays at index 0 with the keep-going panel shown. The 2
        // coins are those the first activity earned, since the count is shared.
        QuizActivity b = open(quiz(1, "Value_Enter_From_Notification").putExtra("Key_Quiz_Level_ANSWER", "Moses"));
        until(() -> shown(b.questionPanel));
        assertEquals(0, b.questionIndex);
        assertEquals(2, AppUtil.coinCount(b));
    }

    @Test
    public void onlyATabletGetsTheDailyRewardOnceADay() throws Exception {
        // The reward is tracked under a key made of "v_q_p_r:" and today's formatted date, so it
        // resets each day.
        String today = "v_q_p_r:" + ConfigProvider.formatDate(ConfigProvider.currentTime());
        QuizActivity a = open();
        // 600 ms is long enough for the reward panel to show if it were going to.
        run(600);
        assertFalse(shown(a.panelView));
        assertFalse(Prefs.get(a, "FILE_NAME_VIP_REWARD", today, false));
        assertEquals(2, AppUtil.addTimeCount(a));
        assertTrue(shown(a.tipPanelExtra));
        assertNotNull(a.questionTimer);

        // Adds a smallest width of 600 dp to the qualifiers, so activities built from now on are
        // set up as on a tablet.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        QuizActivity b = open();
        until(() -> shown(b.panelView));
        // The reward raises both props from 2 to 3 and records today's key. The tip panel extra is
        // hidden instead of shown.
        assertEquals(3, AppUtil.addTimeCount(b));
        assertEquals(3, AppUtil.eraserCount(b));
        assertTrue(Prefs.get(b, "FILE_NAME_VIP_REWARD", today, false));
        assertFalse(shown(b.tipPanelExtra));
        // Once a day.
        QuizActivity c = open();
        run(600);
        assertFalse(shown(c.panelView));
        assertEquals(3, AppUtil.addTimeCount(c));
    }
}
