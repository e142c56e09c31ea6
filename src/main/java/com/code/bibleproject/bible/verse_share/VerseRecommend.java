/*
 * Carries a verse reference as three public ints, book, chapter and verse, each readable through
 * its own getter.
 */
package com.code.bibleproject.bible.verse_share;

// A recommended verse by reference.
public class VerseRecommend {
    public int book;
    public int chapter;
    public int verse;

    public int getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }
}
