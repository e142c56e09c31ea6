/*
 * Implements the Room database over the version_key table. It creates the DAO lazily, wipes the
 * table on request, registers that table with the invalidation tracker, and builds the SQLite open
 * helper. The helper's VersionOpenCallback reports the opened database back through onOpened. That
 * call must happen before queries, since it sets the database Room uses and starts change
 * tracking.
 */
package com.code.bibleproject.versions.DB;

import dbsupport.VersionOpenCallback;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.adapters.CallbackAdapter;

import java.util.HashMap;
import java.util.Set;

public final class VersionDatabase_Impl extends VersionDatabase {

    public volatile CallbackAdapter _versionDao;

    @Override
    public final CallbackAdapter getDao() {
        CallbackAdapter versionDao;
        // Double-checked locking: the volatile field lets the unlocked path see only a fully built
        // DAO, and the second check inside the lock keeps two threads from creating two instances.
        if (_versionDao != null) {
            return _versionDao;
        }
        synchronized (this) {
            if (_versionDao == null) {
                _versionDao = new CallbackAdapter(this);
            }
            versionDao = _versionDao;
        }
        return versionDao;
    }

    @Override
    public final void clearAllTables() {
        // Room's check throws when this is called on the main thread, because the delete,
        // checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `version_key`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint writes it into the main file, and
            // VACUUM runs only outside a transaction because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> backgroundTasksSqlParametersMap = new HashMap(0);
        HashMap<String, Set<String>> delegateTablesMap = new HashMap(0);
        // version_key is the only table observed, with no view mappings or shadow tables.
        return new InvalidationTracker(this, backgroundTasksSqlParametersMap, delegateTablesMap, "version_key");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the identity hashes RoomOpenHelper compares against the schema
        // stored in the database when it opens.
        RoomOpenHelper versionOpenHelper = new RoomOpenHelper(databaseConfiguration, new VersionOpenCallback(this, 7), "36934567f0ad0da68bc29d4840da9b06", "079f042054d45c470894eb3324d67935");
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        configBuilder.name(databaseConfiguration.name);
        configBuilder.callback(versionOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    // VersionOpenCallback hands the opened database back here.
    public final void onOpened(SupportSQLiteDatabase db) {
        // mDatabase is assigned before tracker setup, because the invalidation tracker is
        // initialized against this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
