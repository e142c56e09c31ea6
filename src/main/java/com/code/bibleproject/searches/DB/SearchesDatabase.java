package com.code.bibleproject.searches.DB;

import androidx.room.RoomDatabase;

import dao.SearchHistoryDao;

public abstract class SearchesDatabase extends RoomDatabase {

    /**
     * Shared database instance slot, built by BibleSearchActivity on first use.
     */
    public static SearchesDatabase instance;

    public abstract SearchHistoryDao searchHistoryDao();
}
