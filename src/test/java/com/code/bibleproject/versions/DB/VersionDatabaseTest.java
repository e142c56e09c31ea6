/*
 * Checks the version_key table that ReadStatsTracker fills in VersionDatabase. It keeps one row
 * per version number, a repeated write for a version leaves a time later than the mark taken
 * before it, and the rows survive closing and reopening the singleton.
 */
package com.code.bibleproject.versions.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import stats.ReadStatsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionDatabaseTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionKeysAreKeptOncePerVersionAcrossReopening() throws Exception {
        // Clearing the static instance makes the tracker open a fresh database for this test.
        VersionDatabase.instance = null;
        ReadStatsTracker tracker = new ReadStatsTracker(app);
        tracker.addRecord(1);
        tracker.updateRecord(1);
        tracker.addRecord(3);
        long before = System.currentTimeMillis();
        // The 5 ms pause makes the later write for version 1 carry a time strictly greater than
        // before.
        Thread.sleep(5);
        tracker.addRecord(1);
        tracker.updateRecord(1);
        VersionDatabase.instance.close();
        // A second open checks the identity that the first one stored.
        VersionDatabase.instance = null;
        try (Cursor cursor = new ReadStatsTracker(app).database.query("SELECT version, time FROM version_key ORDER BY version", null)) {
            // Versions 1 and 3 give two rows. Keeping every addRecord call as its own row would
            // give three.
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
            // Rows are ordered by version, so the first row is version 1, and its time has to come
            // from the write after the pause.
            assertTrue(cursor.getLong(1) > before);
        }
    }
}
