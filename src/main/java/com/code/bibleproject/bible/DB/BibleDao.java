/*
 * Declares the queries the app runs against the bible database, implemented in BibleDao_Impl.
 * Verse lookups, counts and keyword searches read table t_bible, and three accessors read the
 * config row with id 1 of t_bible_config.
 */
package com.code.bibleproject.bible.DB;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BibleDao {
    List<BibleEntity> getAllData();

    List<BibleEntity> bibleSearchByBook(int bookNumber, String keyword);

    List<BibleEntity> bibleSearch(String keyword);

    List<BibleEntity> getBookAndChapter(int book, int chapter);

    LiveData<List<BibleEntity>> getBookAndChapterLiveData(int book, int chapter);

    List<BibleEntity> getBook(int book);

    String getBookName(int book);

    int getChapterCount(int book);

    int getVerseCount(int book, int chapter);

    int getVerseTotalCount();

    int getBookCount();

    BibleEntity getVerseEntity(int book, int chapter, int verse);

    String getVerseValue(int book, int chapter, int verse);

    /**
     * Returns the matching row's id rather than a boolean, with 0 meaning no such verse.
     */
    int getVerseExist(int book, int chapter, int verse);

    List<String> getAllBookNames();

    int getCurVC();

    String getCurLang();

    int getCurConfigVersion();
}
