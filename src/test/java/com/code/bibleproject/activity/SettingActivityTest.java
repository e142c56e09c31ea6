/*
 * Exercises the settings screen and the screens it leads to against a local test backend that runs
 * for the whole class. A row click is followed by reading the last activity the shadow recorded as
 * started. Network-backed actions run on another thread, so waitFor polls a condition while
 * draining the main looper. Tests that edit or stop the backend restore it, because later tests
 * share the same server and files.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.session.AppGate;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.code.bibleproject.R;
import com.code.bibleproject.remote.MgrRegister;
import com.facebook.ads.AdSettings;

import analytics.AnalyticsLogger;
import backend.BackendServer;
import backend.TestBackend;
import prefs.Prefs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Starts the backend once for every test in the class; the remote config, registration and
     * deletion requests below all talk to it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    /**
     * Stops the shared backend after the last test so it does not outlive the class.
     */
    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Clicks the view with the given id and returns the intent it started, or null if the click
     * started nothing.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reduces an intent to its short class name, such as ".activity.PolicyActivity", for the
     * package-relative comparisons below.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    // Lets the HTTP helper's thread answer and the screen take the answer on the main thread.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 200 polls of 50 ms, about ten seconds, so callers assert the
        // condition afterwards to turn a timeout into a failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Resolves a file in the backend's data directory, which lets tests rewrite what it serves or
     * read what it recorded.
     */
    static Path backendFile(String name) {
        return new File(BackendServer.dir, name).toPath();
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // Each row tap starts exactly one screen, so every assertion reads the intent that its own
        // click produced.
        assertEquals(".activity.PolicyAndRightActivity", screen(click(activity, R.id.privacy_layout)));
        assertEquals(".activity.TermsServiceActivity", screen(click(activity, R.id.terms_service_layout)));
        assertEquals(View.VISIBLE, activity.subscriptionItem.getVisibility());
        assertEquals(".activity.PermissionActivity", screen(click(activity, R.id.layout_manage_permission)));
        assertEquals(".activity.NotificationSettingsActivity", screen(click(activity, R.id.layout_manage_notification)));
        assertEquals(".activity.CoreForegroundServiceActivity", screen(click(activity, R.id.layout_manage_foreground_service)));
        // A long press on the version text is the hidden way into the log and config screen.
        activity.version_text.performLongClick();
        assertEquals(".activity.LogConfigActivity", screen(shadowOf(activity).getNextStartedActivity()));

        // With no saved product, the subscription row opens the bare Play subscriptions page
        // through ACTION_VIEW.
        Intent store = click(activity, R.id.layout_manage_subscription);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());
        // Once a product id is saved under that preference, the same row adds product and package
        // parameters to the link, as the next assertion shows.
        Prefs.save(activity, "r_g_b_f", "k_l_p_i", "vip_yearly", null);
        assertEquals("https://play.google.com/store/account/subscriptions?product=vip_yearly&package=com.code.bibleproject",
                click(activity, R.id.layout_manage_subscription).getDataString());

        // The privacy row leads to a second menu whose two rows open the policy page and the
        // user-rights page.
        PolicyAndRightActivity legal = Robolectric.setupActivity(PolicyAndRightActivity.class);
        assertEquals(".activity.PolicyActivity", screen(click(legal, R.id.ll_pr_policy)));
        assertEquals(".activity.UserRightsActivity", screen(click(legal, R.id.ll_pr_rights)));
    }

    // The page loads behind the loading cover, which gives way once it has finished.
    static void checkPage(View content, View loading, WebView webView, String url) {
        // The page must already be requested when the screen comes up, with the content hidden and
        // the loading cover shown.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Calling onPageFinished by hand stands in for the real load, which Robolectric's WebView
        // never completes.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void policyAndTermsPagesLoad() {
        PolicyActivity policy = Robolectric.setupActivity(PolicyActivity.class);
        checkPage(policy.contentLayout, policy.loadingLayout, policy.findViewById(R.id.wv_policy), "https://privacy.example/privacy.html");
        TermsServiceActivity terms = Robolectric.setupActivity(TermsServiceActivity.class);
        checkPage(terms.contentLayout, terms.loadingLayout, terms.findViewById(R.id.webView), "https://terms.example/terms.html");
    }

    @Test
    public void logScreenShowsTheLogsAndFetchesTheRemoteConfig() throws Exception {
        // The event is logged before the screen opens, so the log view must contain it from its
        // first render.
        AnalyticsLogger.logEvent(org.robolectric.RuntimeEnvironment.getApplication(), "T_LOG_EVENT", null);
        LogConfigActivity activity = Robolectric.setupActivity(LogConfigActivity.class);
        assertTrue(activity.logView.getText().toString().contains("T_LOG_EVENT"));

        // The backend now serves another value: the fetch stores it and the log shows it.
        Path config = backendFile("remote_config.json");
        // Changes k_s_g_c from 3 to 7 in the file the backend serves; this works only while the
        // file holds that exact text, spacing included.
        Files.write(config, new String(Files.readAllBytes(config)).replace("\"k_s_g_c\": 3", "\"k_s_g_c\": 7").getBytes());
        activity.remoteConfigButton.performClick();
        // The toast confirms at once that the update began, before the fetch has answered.
        assertEquals(activity.getString(R.string.updating_remote_config_data), ShadowToast.getTextOfLatestToast());
        // Polls the stored config until the fetched 7 lands, then the log button redraws the log
        // with the new value.
        waitFor(() -> Prefs.get(activity, "rt_cf_f", "k_s_g_c", 0) == 7);
        activity.logButton.performClick();
        assertTrue(activity.logView.getText().toString().contains("k_s_g_c=7"));
    }

    @Test
    public void dataDeletionRequestRemovesTheRegistrationAndLimitsData() throws Exception {
        UserRightsActivity activity = Robolectric.setupActivity(UserRightsActivity.class);
        // Fixes the device id so the registration can be found by that string in the backend's
        // file.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Registers the device and waits until the backend has written it, so the deletion later
        // has something to remove.
        MgrRegister.checkLogin(activity, true);
        waitFor(() -> registrations().contains("device-1"));
        assertTrue(registrations().contains("device-1"));

        // With the key field empty, confirm only shows the right_key_rem toast and sets no limit.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(activity.getString(R.string.right_key_rem), ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.get(activity, "f_r_a_p_a_p", "k_req_lmt", false));

        activity.keyInput.setText("key-1");
        activity.findViewById(R.id.btn_confirm).performClick();
        // With a key entered, the limit flag is set and the ad SDK is limited to the "LDU"
        // processing option before the request finishes.
        assertTrue(Prefs.get(activity, "f_r_a_p_a_p", "k_req_lmt", false));
        assertArrayEquals(new String[] {"LDU"}, AdSettings.dataProcessingOptions);
        // The screen finishes once the backend has answered, and only then are the success toast
        // and the removed registration checked.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.right_req_success), ShadowToast.getTextOfLatestToast());
        assertFalse(registrations().contains("device-1"));
    }

    /**
     * Returns an empty string when the backend has never written the file, so a contains check
     * simply fails rather than throwing.
     */
    static String registrations() {
        try {
            Path file = backendFile("registrations.json");
            return Files.exists(file) ? new String(Files.readAllBytes(file)) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFailedDeletionRequestCanBeSentAgain() throws Exception {
        UserRightsActivity activity = Robolectric.setupActivity(UserRightsActivity.class);
        activity.keyInput.setText("key-1");
        // Stopping the backend makes the deletion request fail.
        BackendServer.stop();
        try {
            activity.findViewById(R.id.btn_confirm).performClick();
            // While the request is out, a second tap sends nothing.
            activity.findViewById(R.id.btn_confirm).performClick();
            // The second tap while the first request is out only shows the r_score toast and sends
            // nothing.
            assertEquals(activity.getString(R.string.r_score), ShadowToast.getTextOfLatestToast());
            // canSubmit becomes true again once the failure is handled, which lets the user try
            // again; the screen stays open.
            waitFor(() -> activity.canSubmit);
            assertEquals(activity.getString(R.string.right_req_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            // Restarting in finally keeps the backend up for the tests that follow, even if an
            // assertion above fails.
            TestBackend.start();
        }
    }

    /**
     * Returns the resource id the ImageView's drawable was built from, so switch states can be
     * compared as drawable ids.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notificationSwitchFollowsTheTapsAndThePermission() {
        // The controller is kept so the test can pause and resume the screen, as happens on return
        // from the system settings.
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        NotificationSettingsActivity activity = controller.get();
        assertEquals(R.drawable.ic_switch_on, icon(activity.toggleIcon));
        // The settings row and the switch icon both toggle daily notifications, first off and then
        // on again.
        activity.findViewById(R.id.ly_settings_icon).performClick();
        assertFalse(AppGate.isDailyNotifyOn(activity));
        assertEquals(R.drawable.ic_switch_off, icon(activity.toggleIcon));
        activity.toggleIcon.performClick();
        assertTrue(AppGate.isDailyNotifyOn(activity));

        // Revoked in the system settings while away: the switch turns off on return, and a tap
        // asks for the permission.
        ShadowNotificationManager manager = shadowOf((NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE));
        // Disabling notifications in the shadow manager stands in for a revoke made in the system
        // settings.
        manager.setNotificationsEnabled(false);
        // Pausing and resuming makes the screen check the permission again and turn the switch
        // off.
        controller.pause().resume();
        assertFalse(AppGate.isDailyNotifyOn(activity));
        assertEquals(R.drawable.ic_switch_off, icon(activity.toggleIcon));
        activity.toggleIcon.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);

        // Granted: the grant is reported, and back on the page the switch is on.
        manager.setNotificationsEnabled(true);
        // Reporting the grant restarts this same screen; after another resume the switch reads the
        // enabled state and shows on.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(".activity.NotificationSettingsActivity", screen(shadowOf(activity).getNextStartedActivity()));
        controller.pause().resume();
        assertTrue(AppGate.isDailyNotifyOn(activity));
        assertEquals(R.drawable.ic_switch_on, icon(activity.toggleIcon));
    }

    @Test
    public void overlayToggleOpensTheSettingsAndWatchesForTheChange() throws Exception {
        // Overlay permission starts out denied, so the toggle icon shows off.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        assertEquals(R.drawable.ic_toggle_off, icon(activity.iconView));
        // The guide opens on top of the settings page (the latest start comes first).
        assertEquals(".activity.ApplyOverlayGuideActivity", screen(click(activity, R.id.ll_permission_toggle)));
        // The second intent read is the system overlay page for this package, opened beneath the
        // guide.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.code.bibleproject", settings.getDataString());

        // Granted on the settings page: the watch brings this screen back, which shows it on.
        ShadowSettings.setCanDrawOverlays(true);
        // Waits 2.5 s of wall-clock time and then runs whatever the main looper has queued, which
        // lets the watch see the granted permission and bring this screen back.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".activity.PermissionActivity", screen(shadowOf(activity).getNextStartedActivity()));
        controller.pause().resume();
        assertEquals(R.drawable.ic_toggle_on, icon(activity.iconView));

        // Turning it off asks first, then opens the settings page without the guide.
        activity.toggleLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the confirm dialog starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.toggleLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming opens only the overlay settings page; the following null shows that no guide
        // was started this time.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onExit();
    }
}
