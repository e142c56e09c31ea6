/*
 * Implements the Room database over the single my_prayer table. createOpenHelper builds an open
 * helper whose schema-version-1 delegate creates or drops the table, and onOpen gives the open
 * database to Room and starts change tracking. dao lazily builds one shared PrayerStore.
 * clearAllTables deletes every row in a transaction, then checkpoints and vacuums the file.
 */
package com.code.bibleproject.my_prayer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import storage.PrayerStore;

import java.util.HashMap;

public final class MyPrayersDatabase_Impl extends MyPrayersDatabase {
    private volatile PrayerStore _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Only `text` may be NULL. AUTOINCREMENT makes SQLite assign ids that are never
                // reused, even after rows are deleted, and the date, time and mood columns must
                // always hold values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_prayer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time` INTEGER NOT NULL, `moodId` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Writes the identity hash into Room's master table, the same hash passed to
                // RoomOpenHelper below.
                db.execSQL(RoomMasterTable.createInsertQuery("7d1c2f8e0b5a4c3e9a6f1d2b8c4e5a70"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `my_prayer`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The base class's database handle is set before change tracking starts on that
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "7d1c2f8e0b5a4c3e9a6f1d2b8c4e5a70", "7d1c2f8e0b5a4c3e9a6f1d2b8c4e5a70");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only my_prayer is observed, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "my_prayer");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless main-thread queries were allowed when the database
        // was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `my_prayer`");
            super.setTransactionSuccessful();
        } finally {
            // If the DELETE failed before setTransactionSuccessful, ending the transaction rolls
            // it back. The checkpoint then moves the WAL contents into the main file.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it waits until no outer one is open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PrayerStore dao() {
        // Once the DAO exists, the volatile read skips the lock. The null check under the lock
        // keeps a second instance from being created.
        if (_dao != null) {
            return _dao;
        }
        synchronized (this) {
            if (_dao == null) {
                _dao = new PrayerStore(this);
            }
            return _dao;
        }
    }
}
