/*
 * Opens free_pray.db through Room's configured SQLite helper factory and creates the `free_prayer`
 * table on a fresh database. It tracks that table for change notifications and hands out one
 * shared DayRecordDao. The primary key is year, month and day, so each date holds at most one
 * usedCount row.
 */
package com.code.bibleproject.free_prayer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.material.datepicker.DayRecordDao;

import java.util.HashMap;

public final class FreePrayDatabase_Impl extends FreePrayDatabase {
    private volatile DayRecordDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) makes this schema version 1. The identity hash is written into Room's master
        // table when the database is created, and Room compares the stored hash with the one
        // passed here on later opens.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `free_prayer` (`year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `usedCount` INTEGER NOT NULL, PRIMARY KEY(`year`, `month`, `day`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery("b40aca22c5893f6909df5de881ae679b"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `free_prayer`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is kept before the invalidation tracker is set up, so the
                // tracker works on this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "b40aca22c5893f6909df5de881ae679b", "b40aca22c5893f6909df5de881ae679b");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "free_prayer");
    }

    @Override
    public void clearAllTables() {
        // Clearing refuses the main thread, even though the builder in ChatAction allows
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `free_prayer`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
            // open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DayRecordDao dao() {
        // The volatile read avoids the lock once the DAO exists. The second check inside the lock
        // keeps two threads from each building a DAO.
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
