/*
 * Declares the Room database that owns the migration object, a shared instance slot and the DAO
 * accessor that VersionDatabase_Impl implements.
 */
package com.code.bibleproject.versions.DB;

import dbsupport.VersionMigration;

import androidx.room.RoomDatabase;

import app.adapters.CallbackAdapter;

public abstract class VersionDatabase extends RoomDatabase {

    public static final VersionMigration versionMigration = new VersionMigration(1);

    public static VersionDatabase instance;

    public abstract CallbackAdapter getDao();
}
