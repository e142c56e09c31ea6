/*
 * Pairs a book's name and number, fixed at construction, with a mutable select flag that setSelect
 * changes in place, so a list of these holds the filter's state.
 */
package com.code.bibleproject.bible.pojo;

// A book in the search filter, ticked or not.
public class SearchBookSelectPojo {
    private final String bookName;
    private final int book;
    private boolean select;

    public SearchBookSelectPojo(String bookName, int book, boolean select) {
        this.bookName = bookName;
        this.book = book;
        this.select = select;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBook() {
        return book;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
