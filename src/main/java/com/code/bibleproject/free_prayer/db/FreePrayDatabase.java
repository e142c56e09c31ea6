package com.code.bibleproject.free_prayer.db;

import androidx.room.RoomDatabase;

import com.google.android.material.datepicker.DayRecordDao;

// The free prayers finished each day (table `free_prayer`).
public abstract class FreePrayDatabase extends RoomDatabase {
    public static FreePrayDatabase instance;

    public abstract DayRecordDao dao();
}
