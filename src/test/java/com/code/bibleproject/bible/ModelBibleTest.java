/*
 * Checks ModelBible in three areas: lookups against the shipped English Bible, which database
 * init() keeps when a current copy, a downloaded copy and the assets compete, and downloading a
 * newer Bible described by a LangConfig from the test backend. Test databases are copies of the
 * shipped asset with their t_bible_config versions rewritten and, where asked, t_bible padded with
 * filler rows. ModelBible keeps its chosen database in static confBible, so each init() call
 * replaces what the previous one chose.
 */
package com.code.bibleproject.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.code.bibleproject.bible.DB.BibleEntity;
import com.code.bibleproject.bible.pojo.BookNamePojo;
import com.code.bibleproject.remote.LangConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;
import version.BibleVersionHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelBibleTest {
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    // A copy of the shipped Bible with the given version, padded with filler verses up to the given count.
    File bible(File file, int vc, int configVersion, int verses) throws Exception {
        file.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("bible/bible_data_en.db")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE t_bible_config SET vc=?, configVersion=?", new Object[]{vc, configVersion});
        // One transaction commits all filler inserts at once; padding to 31102 rows as separate
        // commits would be far slower.
        db.beginTransaction();
        // Ids continue from the current row count + 1. With the target 31102, rows are added until
        // the table holds that many ids.
        for (long id = DatabaseUtils.queryNumEntries(db, "t_bible") + 1; id <= verses; id++) {
            db.execSQL("INSERT INTO t_bible VALUES (?, 1, 2, ?, 'x', 'Genesis')", new Object[]{id, id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return file;
    }

    /**
     * Polls at most 400 times at 50 ms, about 20 s, then asserts. A condition still false at that
     * point fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void shippedBibleAnswersEveryLookup() {
        List<BookNamePojo> books = ModelBible.getAllBookName();
        assertEquals(66, books.size());
        for (BookNamePojo book : books) {
            assertEquals(book.getBookName(), ModelBible.getBookName(book.getBookNum()));
        }
        // Index 18 of the list is book number 19, so the list starts at book 1.
        assertEquals("Psalms", books.get(18).getBookName());
        assertEquals(23, ModelBible.getChapterCount(19));
        assertEquals(6, ModelBible.getVerseCount(19, 23));
        assertTrue(ModelBible.getVerseValue(43, 3, 16).startsWith("For God so loved the world"));
        // Verse 43:3:18 is absent from the shipped data, so both the existence check and the
        // entity lookup report nothing.
        assertFalse(ModelBible.checkVerseDataExists(43, 3, 18));
        assertNull(ModelBible.getVerseValueEntity(43, 3, 18));
        // The upper-case query still finds a hit, and the first result is in book 19.
        assertEquals(19, ModelBible.bibleSearch("SHEPHERD").get(0).getBook());
        List<BibleEntity> found = ModelBible.bibleSearchByBook(40, "earth");
        assertEquals(1, found.size());
        assertEquals(5, found.get(0).getVerse());
    }

    @Test
    public void startKeepsTheNewestBibleOfTheSameVc() throws Exception {
        File remote = app.getDatabasePath(ModelBible.remote_bible_db_store_name_in_file_system);
        // Remote file: vc 1 and configVersion 3, newer than the shipped 1. init() moves it in and
        // removes the remote file.
        bible(remote, 1, 3, 0);
        ModelBible.init(app);
        assertEquals("downloaded one wins", 3, ModelBible.confBible.configVersion);
        assertFalse(remote.exists());
        ModelBible.init(app);
        assertEquals("current one stays", 3, ModelBible.confBible.configVersion);
        // A remote copy with vc 2 is discarded: the current configVersion stays 3 and the file is
        // deleted.
        bible(remote, 2, 9, 0);
        ModelBible.init(app);
        assertEquals("other vc is ignored", 3, ModelBible.confBible.configVersion);
        assertFalse(remote.exists());
        app.deleteDatabase(ModelBible.cur_bible_db_store_name_in_file_system);
        // A current database with vc 0 is replaced by the assets, giving vc 1 and configVersion 1
        // with all 66 books.
        bible(app.getDatabasePath(ModelBible.cur_bible_db_store_name_in_file_system), 0, 5, 0);
        ModelBible.init(app);
        assertEquals("current of another vc gives way to the assets", 1, ModelBible.confBible.vc);
        assertEquals(1, ModelBible.confBible.configVersion);
        assertEquals(66, ModelBible.getTotalBookCount());
    }

    @Test
    public void newerBibleIsDownloadedAndUsedOnlyWhenComplete() throws Exception {
        File tmp = app.getDatabasePath(ModelBible.remote_bible_db_store_name_in_file_system);
        LangConfig config = new LangConfig();
        config.vc = 1;
        config.lang = "en";
        config.url = "https://api.service.example/files/bible_en.db";
        // The recorded download version is reset to 0 so the awaits below see only this test's
        // downloads.
        BibleVersionHolder.versions.downloadedConfigVersion = 0;
        bible(new File(BackendServer.dir, "files/bible_en.db"), 1, 2, 0);
        config.configVersion = 1;
        // configVersion 1 is not newer than the shipped Bible, and the following "es" request does
        // not match the served language. After 300 ms, neither has left a temp file.
        ModelBible.tryParseConfig(config);
        config.configVersion = 2;
        config.lang = "es";
        ModelBible.tryParseConfig(config);
        Thread.sleep(300);
        assertFalse("not newer, or another language", tmp.exists());
        config.lang = "en";
        ModelBible.tryParseConfig(config);
        // The download is recorded as version 2, but the file holds only the shipped rows and does
        // not remain as the temp file.
        await(() -> BibleVersionHolder.versions.downloadedConfigVersion == 2 && !tmp.exists());
        // Padded to 31102 verses, this version-3 file does remain after download, and init() then
        // makes it current.
        bible(new File(BackendServer.dir, "files/bible_en.db"), 1, 3, 31102);
        config.configVersion = 3;
        ModelBible.tryParseConfig(config);
        await(() -> BibleVersionHolder.versions.downloadedConfigVersion == 3);
        // The extra wait gives the download thread time to finish with the file after the version
        // is recorded, before the file is checked.
        Thread.sleep(500);
        assertTrue(tmp.exists());
        ModelBible.init(app);
        assertEquals(3, ModelBible.confBible.configVersion);
        assertEquals(31102, ModelBible.confBible.instance.biblesDao().getVerseTotalCount());
    }

    @Test
    public void startKeepsTheCurrentBibleOnATieWithTheDownloadedOne() throws Exception {
        File cur = app.getDatabasePath(ModelBible.cur_bible_db_store_name_in_file_system);
        File remote = app.getDatabasePath(ModelBible.remote_bible_db_store_name_in_file_system);
        app.deleteDatabase(ModelBible.cur_bible_db_store_name_in_file_system);
        // Both copies have vc 1 and configVersion 3. On this tie the current file is kept and the
        // remote one is deleted.
        bible(cur, 1, 3, 0);
        bible(remote, 1, 3, 0);
        ModelBible.init(app);
        assertEquals("current one stays", 3, ModelBible.confBible.configVersion);
        assertTrue(cur.exists());
        assertFalse(remote.exists());
    }
}
