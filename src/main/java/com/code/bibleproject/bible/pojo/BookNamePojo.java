/*
 * Immutable pair of a book's display name and its number, both set once in the constructor.
 */
package com.code.bibleproject.bible.pojo;

public class BookNamePojo {
    private final String bookName;
    private final int bookNum;

    public BookNamePojo(String bookName, int bookNum) {
        this.bookName = bookName;
        this.bookNum = bookNum;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookNum() {
        return bookNum;
    }
}
