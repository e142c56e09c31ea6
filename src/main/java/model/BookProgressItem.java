/*
 * An immutable holder of one book's progress: every field is final and set once, so a changed
 * count needs a new item.
 */
package model;

// A book's reading progress: chapters read of its chapters.
public final class BookProgressItem {
    public final int bookNumber;
    public final int readCount;
    public final int chapterCount;
    public final String bookName;

    public BookProgressItem(int bookNumber, int readCount, int chapterCount, String bookName) {
        this.bookNumber = bookNumber;
        this.readCount = readCount;
        this.chapterCount = chapterCount;
        this.bookName = bookName;
    }
}
