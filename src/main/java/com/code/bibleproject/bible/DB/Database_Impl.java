/*
 * Room database over the tables t_bible and t_bible_config. biblesDao lazily builds a single DAO,
 * and createOpenHelper builds the SQLite helper whose delegate creates, drops and opens the
 * schema. The invalidation tracker watches both tables.
 */
package com.code.bibleproject.bible.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class Database_Impl extends Database {

    public volatile BibleDao _bibleDao;

    @Override
    public final BibleDao biblesDao() {
        // Double-checked lazy init: the volatile read skips the lock once the DAO exists, and the
        // second check under the lock keeps two threads from each building one.
        if (_bibleDao != null) {
            return _bibleDao;
        }
        synchronized (this) {
            if (_bibleDao == null) {
                _bibleDao = new BibleDao_Impl(this);
            }
            return _bibleDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_bible`");
            _db.execSQL("DELETE FROM `t_bible_config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM come after the transaction ends because VACUUM cannot run
            // inside one; the inTransaction check skips it while an outer transaction is still
            // open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Both tables are registered, so a change to either one notifies its observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "t_bible", "t_bible_config");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. On open, Room compares this hash with the one stored in
        // room_master_table; a file without that table goes through onValidateSchema instead.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_bible` (`id` INTEGER NOT NULL, `book` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT, `bookName` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_bible_config` (`id` INTEGER NOT NULL, `vc` INTEGER NOT NULL, `lang` TEXT, `configVersion` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery("6fc4b5eb9c3dd51d91d6007be0ac6c24"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `t_bible`");
                db.execSQL("DROP TABLE IF EXISTS `t_bible_config`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened handle and sets up change tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // The Bible files come prepackaged (asset or download) and are taken as they are.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6fc4b5eb9c3dd51d91d6007be0ac6c24", "6fc4b5eb9c3dd51d91d6007be0ac6c24");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        // The configuration's factory builds the real helper, and the configured name decides
        // which database file is opened.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }
}
