/*
 * Reads one dated row from a Room database and copies it into an entity object. Each constructor
 * pairs the given database with the insert and update adapters for that database's entity. Each
 * getter follows the same order: acquire a pooled statement, bind year, month and day, run the
 * query, copy the first row, then close the cursor and release the statement.
 */
package com.google.android.material.datepicker;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.code.bibleproject.dailycomm.db.DailyCommDatabase;
import com.code.bibleproject.free_prayer.db.FreePrayDatabase;

import dao.DayStatusInserter;
import dao.DayStatusUpdater;
import entity.DayStatus;
import persistence.RecordInsertAdapter;
import persistence.RecordUpdateAdapter;
import record.FreePrayerRecord;

/**
 * The DAO of the per-day records: getDayStatus reads daily_comm.db's task marks, getFreePrayer
 * reads FreePrayDatabase's free prayers. Each database makes its own, with its insert and update
 * adapters.
 */
public final class DayRecordDao {
    /**
     * Both getters query through this one reference, so each getter only finds its table when the
     * DAO was built with the matching database.
     */
    public final RoomDatabase database;
    /**
     * Held as Room's base adapter types so that either constructor's entity-specific adapter fits
     * the same field.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public DayRecordDao(DailyCommDatabase database) {
        this.database = database;
        insertAdapter = new DayStatusInserter(database);
        updateAdapter = new DayStatusUpdater(database);
    }

    public DayRecordDao(FreePrayDatabase database) {
        this.database = database;
        insertAdapter = new RecordInsertAdapter(database);
        updateAdapter = new RecordUpdateAdapter(database);
    }

    // Null for a day without a row.
    public final DayStatus getDayStatus(int year, int month, int day) {
        // The 3 is the number of bindings, and it must match the three placeholders; the pooled
        // statement goes back to Room's pool in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM `day_status` WHERE `year` = ? AND `month` = ? AND `day` = ?", 3);
        // Binding indexes start at 1 and follow the order of the placeholders: year, then month,
        // then day.
        statement.bindLong(1, year);
        statement.bindLong(2, month);
        statement.bindLong(3, day);
        // Room throws here if the thread is inside a suspending transaction, so a blocking read
        // cannot deadlock against it.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Only the first row is read, so any further rows for the same date are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The date fields come from the arguments, not the row. getColumnIndexOrThrow throws
            // IllegalArgumentException if a count column is missing from the table.
            DayStatus status = new DayStatus(year, month, day);
            status.count2 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count2"));
            status.count3 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count3"));
            status.count4 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count4"));
            status.count5 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count5"));
            status.count6 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count6"));
            return status;
        } finally {
            // Runs on every path, including the null return and any exception, so the cursor and
            // the statement are always freed.
            cursor.close();
            statement.release();
        }
    }

    // Null for a day without a free prayer.
    public final FreePrayerRecord getFreePrayer(int year, int month, int day) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM `free_prayer` WHERE `year` = ? AND `month` = ? AND `day` = ?", 3);
        statement.bindLong(1, year);
        statement.bindLong(2, month);
        statement.bindLong(3, day);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // As in getDayStatus, the date comes from the arguments and only usedCount is read
            // from the row.
            FreePrayerRecord record = new FreePrayerRecord(year, month, day);
            record.usedCount = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "usedCount"));
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
