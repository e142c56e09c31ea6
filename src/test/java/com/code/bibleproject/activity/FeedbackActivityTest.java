/*
 * Robolectric check of the feedback form against a local backend that stores what it receives in
 * feedback.json, at the path given by SettingActivityTest.backendFile. Blank text is refused with
 * a toast and the form stays open. Real text shows the thanks toast, finishes the screen and
 * arrives as the only stored entry, under the key fb.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.code.bibleproject.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends MainScreenCase {

    @Test
    public void sentFeedbackReachesTheBackendAnEmptyOneDoesNot() throws Exception {
        Path store = SettingActivityTest.backendFile("feedback.json");
        // Deleting the file first lets its appearance signal that the request arrived.
        Files.deleteIfExists(store);
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.feedback_text)).setText("  ");
        // Text of only spaces counts as empty, so nothing is sent.
        activity.findViewById(R.id.feedback_send).performClick();
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_text)).setText("The font is too small at night");
        activity.findViewById(R.id.feedback_send).performClick();
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Sending runs off the test thread, so waitFor polls until the file exists before reading
        // it.
        SettingActivityTest.waitFor(() -> Files.exists(store));
        // one request thread, in order: an empty text sent would stand first
        JsonArray received = JsonParser.parseString(Files.readString(store)).getAsJsonArray();
        assertEquals(1, received.size());
        assertEquals("The font is too small at night", received.get(0).getAsJsonObject().get("fb").getAsString());
    }
}
