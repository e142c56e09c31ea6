package com.code.bibleproject.my_prayer.db;

import androidx.room.RoomDatabase;

import storage.PrayerStore;

// my_prayers.db: the prayers the user wrote (table `my_prayer`).
public abstract class MyPrayersDatabase extends RoomDatabase {
    public static MyPrayersDatabase instance;

    public abstract PrayerStore dao();
}
