/*
 * Drives the splash screen through its timed animations by hand. After each simulated second the
 * Lottie drawable is marked visible again, since the hidden test window would never play it.
 * Static flags shared across the app are reset before each test so every run starts as a fresh
 * first launch. routed() plays the part of a user who has already agreed and returns the first
 * started intent that names a component, which is where the splash sends the user for the given
 * extras.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.time.Duration;

import ads.AdRequestFactory;
import adshow.AdShowHelper;
import app.init.SdkInitializer;
import backend.BackendServer;
import backend.TestBackend;
import info.AppInfo;
import prefs.Prefs;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SplashActivityTest {
    /**
     * Set again before each test, because each test gets a fresh Robolectric application.
     */
    Application app;

    /**
     * Starts the shared backend for the whole class and makes Lottie load on the calling thread.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
        // the splash animation loads on the calling thread, so the looper alone drives the splash
        LottieTask.EXECUTOR = Runnable::run;
    }

    @AfterClass
    public static void stop() {
        BackendServer.stop();
    }

    /**
     * These statics persist between tests in the same run; leaving them set would make one test's
     * splash or SDK start change the next test's path.
     */
    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        SplashActivity.splashFinished = false;
        SdkInitializer.initialized = false;
        MainApplication.isFirstRun = true;
        AdShowHelper.interstitial = null;
    }

    // Robolectric's legacy graphics keep the window hidden, so the animation that the splash waits
    // for would not play: its drawable is shown as the window would show it.
    static void idle(SplashActivity splash, int seconds) {
        // Each pass marks the drawable visible again and then advances the main looper one second,
        // so a call with 20 covers twenty simulated seconds.
        for (int i = 0; i < seconds; i++) {
            // The view may not exist yet, and the loop must still advance the clock then.
            if (splash.loadingAnimationView != null) {
                splash.loadingAnimationView.getDrawable().setVisible(true, false);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    SplashActivity splash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    // The splash's next screen, once its animations have run.
    Intent routed(Intent intent) {
        // a user who agreed in an earlier run starts the app
        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", true, false);
        // Resets the app start time for this pass so each routed run is timed from its own start.
        MainApplication.startTimeMillis = System.currentTimeMillis();
        SplashActivity splash = splash(intent);
        // Twenty seconds is enough for the splash to play out and finish, which the next assertion
        // requires.
        idle(splash, 20);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        // Started intents without a component are skipped; the first one naming a class is the
        // route taken.
        while (next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void agreeLeadsToMainActivityWithItsTabs() {
        SplashActivity splash = splash(new Intent(app, SplashActivity.class));
        // On a first run the agree prompt is visible straight away.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_splash_retry).getVisibility());
        idle(splash, 20);
        // no way past the prompt until the user agrees, and no SDK starts
        assertFalse(splash.isFinishing());
        assertFalse(SdkInitializer.initialized);
        // Back is ignored while the prompt is up, so the splash still is not finishing.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // Agreeing stores the consent flag and starts the SDKs right away; only then does more
        // idle time let the splash move on.
        splash.findViewById(R.id.ll_splash_action).performClick();
        assertTrue(Prefs.get(app, "f_r_a_p_a_p", "k_a_p_a_p", false));
        assertTrue(SdkInitializer.initialized);
        idle(splash, 20);
        assertTrue(splash.isFinishing());
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()).getComponent() == null) {
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tab layout must have one tab per page of the shared view pager, each titled from
        // tabTitleIds in the same order.
        assertEquals(MainActivity.viewPager.getAdapter().getItemCount(), main.tabLayout.getTabCount());
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            assertEquals(main.getString(main.tabTitleIds[i]), main.tabLayout.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void routesTargetActivityWithItsExtras() {
        Intent intent = new Intent(app, SplashActivity.class)
                .putExtra("Key_Target_Activity", "DailyDevotionActivity")
                .putExtra("Key_Enter_From", "Value_Enter_From_Notification")
                .putExtra("nt_t", 3)
                .putExtra("DATE_YEAR", 2024).putExtra("DATE_MONTH", 5).putExtra("DATE_DAY", 12);
        Intent next = routed(intent);
        assertEquals(DailyDevotionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2024, next.getIntExtra("DATE_YEAR", 0));
        assertEquals(5, next.getIntExtra("DATE_MONTH", 0));
        assertEquals(12, next.getIntExtra("DATE_DAY", 0));
        assertEquals("Value_Enter_From_Notification", next.getStringExtra("Key_Enter_From"));
        assertEquals(3, next.getIntExtra("nt_t", 0));
        // The ad request message is built from the devotion template with the app name and the
        // date extras 2024, 5 and 12.
        assertEquals(app.getString(R.string.splash_message_template_dailyDevotion, AppInfo.appName, 2024, 5, 12), AdRequestFactory.message);
        // Clearing the placement means the value checked below can only come from the devotion
        // screen.
        AdShowHelper.placement = null;
        DailyDevotionActivity devotion = Robolectric.buildActivity(DailyDevotionActivity.class, next).setup().get();
        assertFalse(((TextView) devotion.findViewById(R.id.text_title)).getText().toString().isEmpty());
        // the screen reached through the splash shows its splash interstitial, once
        assertEquals("I_SP_DV", AdShowHelper.placement);
        // After the devotion screen has used the splash state, the flag reads false again, so the
        // interstitial is not shown twice.
        assertFalse(SplashActivity.splashFinished);
    }

    @Test
    public void policyPromptLinksThePolicyAndTheTerms() {
        SplashActivity splash = splash(new Intent(app, SplashActivity.class));
        // The splash asks for a permission with request code 100 as soon as it is created.
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        TextView policy = splash.findViewById(R.id.tv_splash_policy);
        Spanned text = (Spanned) policy.getText();
        // The policy text holds two clickable spans, the policy link first and the terms link
        // second, and each opens its own page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("Terms of Service", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(policy);
        assertEquals(PolicyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(policy);
        assertEquals(TermsServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTargetGetsOnlyItsOwnExtras() {
        Intent verse = routed(new Intent(app, SplashActivity.class).putExtra("Key_Target_Activity", "VerseShareActivity"));
        assertEquals(VerseShareActivity.class.getName(), verse.getComponent().getClassName());
        assertEquals(1, verse.getIntExtra("RECOMMEND_BOOK", 0));
        // A verse-share route gets RECOMMEND_BOOK but not the notification extra nt_t, which
        // belongs to other targets.
        assertFalse(verse.hasExtra("nt_t"));

        Intent plan = routed(new Intent(app, SplashActivity.class).putExtra("Key_Target_Activity", "StartPlanActivity")
                .putExtra("Key_Enter_From", "Value_Enter_From_Widget").putExtra("e_s_p_a_i_k", 2));
        assertEquals(2, plan.getIntExtra("e_s_p_a_i_k", 0));
        // The plan route keeps its plan id and adds CLEAR_TOP.
        assertTrue((plan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Intent search = routed(new Intent(app, SplashActivity.class).putExtra("Key_Target_Activity", "BibleSearchActivity"));
        assertEquals(BibleSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search route's flags must be exactly REORDER_TO_FRONT, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, search.getFlags());

        Intent main = routed(new Intent(app, SplashActivity.class).putExtra("Key_Target_Activity", "MainActivity")
                .putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 2));
        assertEquals(2, main.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 0));

        Intent unknown = routed(new Intent(app, SplashActivity.class).putExtra("Key_Target_Activity", "Nowhere")
                .putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 2));
        assertEquals(MainActivity.class.getName(), unknown.getComponent().getClassName());
        // An unknown target falls back to MainActivity with no extras at all, so even the
        // view-pager position is dropped.
        assertNull(unknown.getExtras());
        // each pass through the splash counts one launch
        assertEquals(5L, (long) Prefs.get(app, "fn_glb", "k_r_l_t", 0L));
    }
}
