package com.code.bibleproject.dailycomm.db;

import androidx.room.RoomDatabase;

import com.google.android.material.datepicker.DayRecordDao;

// daily_comm.db: the day's task marks (table `day_status`).
public abstract class DailyCommDatabase extends RoomDatabase {
    public static DailyCommDatabase instance;

    public abstract DayRecordDao dao();
}
