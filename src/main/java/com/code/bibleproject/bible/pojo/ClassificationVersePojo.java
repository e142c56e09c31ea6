package com.code.bibleproject.bible.pojo;

// A verse of a classification story: its reference, and the book name and text looked up for it.
public class ClassificationVersePojo {
    public int book;
    public int chapter;
    public int verse;
    public transient String bookName;
    public transient String verseStr;

    public int getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    public String getBookName() {
        return bookName;
    }

    public String getVerseStr() {
        return verseStr;
    }
}
