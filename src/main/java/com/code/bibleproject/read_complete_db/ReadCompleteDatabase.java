package com.code.bibleproject.read_complete_db;

import androidx.room.RoomDatabase;

// The chapters marked read (table read_complete), built by record.ReadRepository on first use.
public abstract class ReadCompleteDatabase extends RoomDatabase {
    public static ReadCompleteDatabase instance;
}
