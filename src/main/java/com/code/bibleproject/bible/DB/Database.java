/*
 * Room database exposing BibleDao, with static factories that open a named database in five ways.
 * It can be seeded from a file or from a file first copied into the app's database directory. It
 * can be seeded from an APK asset or from that asset extracted first, or opened as whatever
 * already exists under the name. Every factory builds a new instance and none caches it, so
 * callers own the returned database.
 */
package com.code.bibleproject.bible.DB;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.BibleUtil;
import com.code.bibleproject.bible.ModelBible;

import java.io.File;
import java.io.IOException;

import logging.AppLog;

public abstract class Database extends RoomDatabase {
    public abstract BibleDao biblesDao();

    /**
     * Synchronized on Database.class, so builds through the synchronized factories run one at a
     * time.
     */
    public synchronized static Database createInstance(String name, File DBFile) {
        RoomDatabase.Builder builder = Room
                .databaseBuilder(MainApplication.instance, Database.class, name);
        // Needed because BibleDao's methods block; without it Room throws IllegalStateException
        // when a query runs on the main thread.
        builder.allowMainThreadQueries();
        // Room copies DBFile only when no database under name exists yet; an existing database is
        // opened as it is.
        builder.createFromFile(DBFile);
        // On a schema version change with no migration, Room discards the existing database
        // instead of throwing.
        builder.fallbackToDestructiveMigration();
        return (Database) builder.build();
    }

    public synchronized static Database createInstanceManually(String name, File DBFile) {
        // Copies DBFile to the path Room opens for name, so the build below finds an existing
        // database and needs no seed source; a failed copy is logged, then rethrown as
        // IllegalStateException.
        try {
            File newDBFile = new File(BibleUtil.getDataBasePath() + name);
            BibleUtil.copyFile2OtherFile(DBFile, newDBFile);// 拷贝文件到数据库目录下
        } catch (IOException e) {
            AppLog.log(MainApplication.instance, "createInstanceManually:" + e.getMessage());
            throw new IllegalStateException("createInstanceManually: copy failed", e);
        }

        RoomDatabase.Builder builder = Room
                .databaseBuilder(MainApplication.instance, Database.class, name);
        builder.allowMainThreadQueries();
        builder.fallbackToDestructiveMigration();
        return (Database) builder.build();
    }

    public synchronized static Database getExistInstance(String name) {
        // No seed source: if nothing exists under name, Room creates an empty database from the
        // schema on first open.
        RoomDatabase.Builder builder = Room.databaseBuilder(MainApplication.instance, Database.class, name);
        builder.allowMainThreadQueries();
        builder.fallbackToDestructiveMigration();
        return (Database) builder.build();
    }

    public static synchronized Database createAssetsInstance() {
        // Uses the same file name as createAssetsInstanceManually, so both factories open one
        // shared database file.
        RoomDatabase.Builder builder = Room
                .databaseBuilder(MainApplication.instance, Database.class, ModelBible.assets_bible_db_store_name_in_file_system);
        builder.allowMainThreadQueries();
        builder.createFromAsset(ModelBible.bible_db_store_path_in_assets);
        builder.fallbackToDestructiveMigration();
        return (Database) builder.build();
    }

    /**
     * Extracts the bundled asset itself before opening it; unlike the other factories it is not
     * synchronized, so its extraction is not serialized with them.
     */
    public static Database createAssetsInstanceManually() {
        try {
            File outFile = new File(BibleUtil.getDataBasePath() + ModelBible.assets_bible_db_store_name_in_file_system);
            BibleUtil.readBibleToInnerFile(ModelBible.bible_db_store_path_in_assets, outFile);
        } catch (Exception e) {
            AppLog.log(MainApplication.instance, "createAssetsInstanceManually:" + e.getMessage());
            throw new IllegalStateException("createAssetsInstanceManually: extraction failed", e);
        }

        RoomDatabase.Builder builder = Room
                .databaseBuilder(MainApplication.instance, Database.class, ModelBible.assets_bible_db_store_name_in_file_system);
        builder.allowMainThreadQueries();
        builder.fallbackToDestructiveMigration();

        return (Database) builder.build();
    }
}
