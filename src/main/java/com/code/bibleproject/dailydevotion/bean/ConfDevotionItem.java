package com.code.bibleproject.dailydevotion.bean;

// A day's devotion: title, reading, prayer, the passage it rests on and its picture (by id).
public class ConfDevotionItem {
    public int id;
    public String title;
    public String devotion;
    public String prayer;
    public int book;
    public int chapter;
    public int verse_start;
    public int verse_end;

    public int getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse_start() {
        return verse_start;
    }

    public int getVerse_end() {
        return verse_end;
    }
}
