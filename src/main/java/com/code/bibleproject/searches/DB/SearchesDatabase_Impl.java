/*
 * Room's concrete database for the search_history table, at schema version 1. searchHistoryDao
 * hands out one DAO per database instance, built lazily. createOpenHelper supplies the schema and
 * the open hooks. clearAllTables deletes every row and then compacts the file. The invalidation
 * tracker observes search_history alone, so observers of that table are told when it changes.
 */
package com.code.bibleproject.searches.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SearchHistoryDao;

import java.util.HashMap;
import java.util.Set;

public final class SearchesDatabase_Impl extends SearchesDatabase {

    /**
     * Volatile so the unlocked fast-path read in searchHistoryDao sees a fully built DAO.
     */
    public volatile SearchHistoryDao _searchHistoryDao;

    @Override
    public final SearchHistoryDao searchHistoryDao() {
        // This is the fast path without the lock, once the DAO exists; the volatile field makes
        // this read see a fully built object.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null still build only one
            // DAO.
            if (_searchHistoryDao == null) {
                _searchHistoryDao = new SearchHistoryDao(this);
            }
            return _searchHistoryDao;
        }
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside Room's transaction, so a failure leaves the rows in place.
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete: the full checkpoint writes the WAL back
            // into the main file, and VACUUM, skipped while any transaction is still open, shrinks
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "search_history");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version; the hash passed below is what Room stores and checks on
        // each later open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // date and text may be null; version is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `version` INTEGER NOT NULL, `text` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the database in Room's field and starts the tracker, so that writes to
                // search_history reach observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "f3fef37160bb4e661316c25e8a279776", "f3fef37160bb4e661316c25e8a279776");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name).callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
