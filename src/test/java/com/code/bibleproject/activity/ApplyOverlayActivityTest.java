/*
 * Robolectric tests drive the overlay-permission prompt in its full-screen and card forms through
 * their link, grant and later buttons, and check which screen each one starts next. The test
 * backend is started once before the class and stopped after it. Both tests share the helpers
 * next, grant and clickLink. Beyond the prompts, the full-screen test also checks that the guide
 * and information screens close from their own buttons.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;

import backend.BackendServer;
import backend.TestBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ApplyOverlayActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Pops the next started intent, so each call consumes one and calls must follow the order
        // of starts. An explicit intent gives its short class name, and an implicit one, such as
        // the settings page, gives its action.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    // Grant opens the settings page with the guide on top; once the permission is given, the
    // watch opens the main screen and the prompt closes.
    static void grant(Activity activity, View grantButton) throws InterruptedException {
        // The permission is off when the button is clicked and only turned on after both started
        // intents are checked, so the prompt has to wait for the change.
        ShadowSettings.setCanDrawOverlays(false);
        grantButton.performClick();
        assertEquals(".activity.ApplyOverlayGuideActivity", next(activity));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next(activity));
        ShadowSettings.setCanDrawOverlays(true);
        // Waits up to 60 rounds of 50 ms, about 3 seconds, and stops as soon as the activity is
        // finishing. Each sleep lets real time pass, and each idle runs work posted to the main
        // looper.
        for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(".activity.MainActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks the first ClickableSpan in the text, so the text must hold at least one span or the
     * index fails.
     */
    static void clickLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void fullScreenPrompt() throws Exception {
        // setupActivity takes the prompt through create, start and resume before its views are
        // used.
        ApplyOverlayActivity activity = Robolectric.setupActivity(ApplyOverlayActivity.class);
        clickLink(activity.linkText);
        assertEquals(".activity.AdditionalInformationActivity", next(activity));
        grant(activity, activity.grantButton);

        // A new instance is needed because grant left the first one finishing.
        ApplyOverlayActivity later = Robolectric.setupActivity(ApplyOverlayActivity.class);
        later.laterButton.performClick();
        assertTrue(later.isFinishing());

        ApplyOverlayGuideActivity guide = Robolectric.setupActivity(ApplyOverlayGuideActivity.class);
        // The guide text must include the app name taken from the string resources.
        assertTrue(((TextView) guide.findViewById(R.id.tv_guide_text)).getText().toString().contains(guide.getString(R.string.app_name)));
        guide.findViewById(R.id.btn_guide_close).performClick();
        assertTrue(guide.isFinishing());
        AdditionalInformationActivity info = Robolectric.setupActivity(AdditionalInformationActivity.class);
        info.findViewById(R.id.btn_close).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void cardPrompt() throws Exception {
        ApplyOverlayCardActivity activity = Robolectric.setupActivity(ApplyOverlayCardActivity.class);
        clickLink(activity.linkText);
        assertEquals(".activity.AdditionalInformationActivity", next(activity));
        grant(activity, activity.grantButton);

        ApplyOverlayCardActivity later = Robolectric.setupActivity(ApplyOverlayCardActivity.class);
        later.laterButton.performClick();
        assertTrue(later.isFinishing());
    }
}
