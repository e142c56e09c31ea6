/*
 * Tests the notification permission page. With notifications off, the page describes the request
 * using the app name, and the allow button requests POST_NOTIFICATIONS. The result is fed back
 * through onRequestPermissionsResult by hand, since Robolectric records the request without
 * answering it. A denial opens the app's details settings and keeps the page open; a grant, the
 * later button, or notifications already enabled each finish it.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.provider.Settings;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyPermissionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    static void answer(NotifyPermissionActivity activity, int result) {
        activity.allowButton.performClick();
        // Reads the last request Robolectric captured, so the reply reuses its request code and
        // permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
    }

    @Test
    public void asksForThePermissionAndClosesOnceGranted() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        manager.setNotificationsEnabled(false);
        NotifyPermissionActivity activity = Robolectric.setupActivity(NotifyPermissionActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.tv_permission_desc)).getText().toString()
                .contains(activity.getString(R.string.app_name)));

        // Denied at once by the system (no dialog shown): the app's settings page opens.
        answer(activity, PackageManager.PERMISSION_DENIED);
        // The settings intent is taken off the queue and the page stays open, so the grant that
        // follows can still finish it.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.isFinishing());

        NotifyPermissionActivity later = Robolectric.setupActivity(NotifyPermissionActivity.class);
        later.laterButton.performClick();
        assertTrue(later.isFinishing());
        // Granted elsewhere: the page closes as it comes up.
        manager.setNotificationsEnabled(true);
        // The shadow now reports notifications enabled, so the page finishes during setup.
        assertTrue(Robolectric.setupActivity(NotifyPermissionActivity.class).isFinishing());
    }
}
