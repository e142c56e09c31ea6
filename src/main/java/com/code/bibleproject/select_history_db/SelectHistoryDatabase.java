package com.code.bibleproject.select_history_db;

import androidx.room.RoomDatabase;

// The verses the reader selected (table select_history), built by history.HistoryDbHolder on first use.
public abstract class SelectHistoryDatabase extends RoomDatabase {
    public static SelectHistoryDatabase instance;
}
