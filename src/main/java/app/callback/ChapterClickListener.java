package app.callback;

import android.view.View;

import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.ReadResultActivity;

import readstate.ReadPosition;
import readstate.ReadStateStore;

// "Read next": opens the chapter after the read position, the next book's first after a book's
// last chapter, and Genesis 1 after the last book.
public final class ChapterClickListener implements View.OnClickListener {
    public final ReadResultActivity activity;
    public final int chapterCount;
    public final int bookCount;
    public final ReadPosition position;

    public ChapterClickListener(ReadResultActivity activity, int chapterCount, ReadStateStore store, int bookCount, ReadPosition position) {
        this.activity = activity;
        this.chapterCount = chapterCount;
        this.bookCount = bookCount;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int book = position.book;
        int chapter = position.chapter + 1;
        if (chapter > chapterCount) {
            book = book < bookCount ? book + 1 : 1;
            chapter = 1;
        }
        activity.navigatedBack = true;
        MainActivity.openBibleVerse(activity, book, chapter, 1);
        activity.finish();
    }
}
