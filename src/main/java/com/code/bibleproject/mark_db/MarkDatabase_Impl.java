/*
 * Implements the Room database over the highlight and note tables. createOpenHelper builds a
 * schema-version-1 delegate that creates or drops both, onOpen gives the database to Room and
 * tracks both tables, and clearAllTables empties both in one transaction.
 */
package com.code.bibleproject.mark_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public final class MarkDatabase_Impl extends MarkDatabase {

    @Override
    public final void clearAllTables() {
        // MarkDatabase.get builds the instance with allowMainThreadQueries, so this check does not
        // stop main-thread calls made through that instance.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both DELETEs share one transaction, so the two tables are emptied together or, on
            // failure, both stay as they were.
            _db.execSQL("DELETE FROM `highlight`");
            _db.execSQL("DELETE FROM `note`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint writes the WAL into the main file, and VACUUM runs only when no
            // outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are observed, so a change to either notifies Room's observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "highlight", "note");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The two tables have the same shape. AUTOINCREMENT stops SQLite from reusing ids
                // of deleted rows, and `b`, `c` and `v` must always hold integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `highlight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` INTEGER NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` INTEGER NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `highlight`");
                db.execSQL("DROP TABLE IF EXISTS `note`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The base class's handle is set before change tracking starts on that database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "ea82410c7a9991816b5eeeebe195e20a", "ea82410c7a9991816b5eeeebe195e20a");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name).callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
