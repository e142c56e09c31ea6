/*
 * Room's concrete database for the select_history table, schema version 1. createOpenHelper gives
 * the SQLite helper its create and drop statements and, on open, wires the database into Room and
 * its invalidation tracker, which watches only select_history. clearAllTables must run off the
 * main thread and empties the table in one transaction.
 */
package com.code.bibleproject.select_history_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public final class SelectHistoryDatabase_Impl extends SelectHistoryDatabase {

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All rows go in one statement inside the transaction, so the table is either emptied
            // or left as it was.
            _db.execSQL("DELETE FROM `select_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, whether it succeeded or not, a full checkpoint folds the WAL
            // into the file; VACUUM then reclaims space, but only when no outer transaction is
            // open, since SQLite forbids it there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "select_history");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; Room keeps the hash given below and checks it against the one stored
        // in the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // b, c and v are required integers; book_name and t may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `select_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `book_name` TEXT, `b` INTEGER NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL, `t` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `select_history`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room needs this database in mDatabase, and its tracker started, before observers
                // of select_history get notified.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "370bc8ada3ea8ebe5e5f615958457b22", "370bc8ada3ea8ebe5e5f615958457b22");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name).callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
