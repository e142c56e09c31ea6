/*
 * Implements the Room database over the single day_status table. createOpenHelper builds an open
 * helper whose schema-version-1 delegate creates or drops the table, and onOpen hands the open
 * database to Room and starts change tracking. dao lazily builds one shared DayRecordDao.
 * clearAllTables empties the table in a transaction, then checkpoints and vacuums the file.
 */
package com.code.bibleproject.dailycomm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.material.datepicker.DayRecordDao;

import java.util.HashMap;

public final class DailyCommDatabase_Impl extends DailyCommDatabase {
    private volatile DayRecordDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite key allows at most one row per calendar day. All five counters are
                // NOT NULL, so every row carries a value for each.
                db.execSQL("CREATE TABLE IF NOT EXISTS `day_status` (`year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `count2` INTEGER NOT NULL, `count3` INTEGER NOT NULL, `count4` INTEGER NOT NULL, `count5` INTEGER NOT NULL, `count6` INTEGER NOT NULL, PRIMARY KEY(`year`, `month`, `day`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Records the schema identity hash in Room's master table, the same hash passed to
                // RoomOpenHelper below.
                db.execSQL(RoomMasterTable.createInsertQuery("09909eb81182f95df8c0223d7a57fef7"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `day_status`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is the base class's handle to the open database. It is set before the
                // invalidation tracker is started on that database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "09909eb81182f95df8c0223d7a57fef7", "09909eb81182f95df8c0223d7a57fef7");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only day_status is observed, and the two empty maps declare no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "day_status");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless main-thread queries were allowed when the database
        // was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `day_status`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction rolls the DELETE back if setTransactionSuccessful was not reached.
            // The full WAL checkpoint then writes the result into the main file.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DayRecordDao dao() {
        // The volatile field lets later calls return without locking. The second check inside the
        // lock stops two threads from each creating a DAO.
        if (_dao != null) {
            return _dao;
        }
        synchronized (this) {
            if (_dao == null) {
                _dao = new DayRecordDao(this);
            }
            return _dao;
        }
    }
}
