package com.code.bibleproject.bible.DB;

// Size of a complete Bible database: 66 books, 31102 verses.
public class BibleConst {
    public static final int BIBLE_BOOK_COUNT = 66;
    public static final int BIBLE_VERSE_COUNT = 31102;
}
