package com.code.bibleproject.mark_db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

// The verses the reader highlighted (table highlight) or noted (table note).
public abstract class MarkDatabase extends RoomDatabase {
    public static MarkDatabase instance;

    public static MarkDatabase get(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), MarkDatabase.class, "mark.db").allowMainThreadQueries().build();
        }
        return instance;
    }
}
