/*
 * Holds one verse row of t_bible: its id, book, chapter and verse numbers, the verse text and the
 * book name. BibleDao_Impl fills it through the setters when mapping cursor rows. Value equality
 * over all six fields lets entities be compared or used as keys in hash-based collections.
 */
package com.code.bibleproject.bible.DB;

import java.util.Objects;

public class BibleEntity {
    private int id;
    private int book;
    private int chapter;
    private int verse;
    private String text;
    private String bookName;

    public int getBook() {
        return book;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getVerse() {
        return verse;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    @Override
    public String toString() {
        return "BibleEntity{" +
                "id=" + id +
                ", book=" + book +
                ", chapter=" + chapter +
                ", verse=" + verse +
                ", text='" + text + '\'' +
                ", bookName='" + bookName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BibleEntity that = (BibleEntity) o;
        return id == that.id && book == that.book && chapter == that.chapter &&
                verse == that.verse && Objects.equals(text, that.text) &&
                Objects.equals(bookName, that.bookName);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, so equal entities share a hash code;
        // changing a field after putting the entity into a HashSet changes its hash.
        return Objects.hash(id, book, chapter, verse, text, bookName);
    }
}
