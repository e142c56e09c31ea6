/*
 * Room's concrete database for the single read_complete table, at schema version 1.
 * createOpenHelper builds the SQLite helper that creates or drops the table; on open, it hands the
 * database to Room and starts an invalidation tracker that watches only read_complete.
 * clearAllTables empties that table.
 */
package com.code.bibleproject.read_complete_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public final class ReadCompleteDatabase_Impl extends ReadCompleteDatabase {

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread, because it writes to the database and vacuums
        // it.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `read_complete`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends, even when the delete
            // fails, to fold the WAL into the file and reclaim pages. VACUUM cannot run inside a
            // transaction, hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "read_complete");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must match the table below; Room records the hash and compares it on
        // later opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id numbers itself; version, book and chapter are required, while date may be
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `read_complete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `book` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `date` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `read_complete`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Gives Room the opened database and starts change tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "1cc998f959a5ce8df1fd279b31833a36", "1cc998f959a5ce8df1fd279b31833a36");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name).callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
