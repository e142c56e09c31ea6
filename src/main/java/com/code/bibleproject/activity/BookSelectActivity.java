/*
 * A two-stage picker in one ListView: first the book names, then the chapters of the book tapped.
 * The book field stays 0 until the first tap. The second tap writes the book, the chapter and
 * verse 1 into the stored read position, sets RESULT_OK and finishes.
 */
package com.code.bibleproject.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.code.bibleproject.bible.DB.BibleConst;
import com.code.bibleproject.bible.ModelBible;

import java.util.ArrayList;

import app.callback.SplashAwareActivity;
import readstate.ReadPosition;
import readstate.ReadStateStore;

// The reading tab's book picker: a book, then its chapter; the choice is saved as the reading
// position and the tab reloads it (RESULT_OK).
public class BookSelectActivity extends SplashAwareActivity {
    /**
     * Maps a list position to its book number. Books without a name are skipped, so position and
     * book number can differ.
     */
    public final ArrayList<Integer> books = new ArrayList<>();
    public ListView list;
    /**
     * 0 means no book picked yet. Book numbers start at 1, so 0 never names a real book.
     */
    public int book;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        ArrayList<String> names = new ArrayList<>();
        // Book numbers as the database holds them (a smaller database may skip some).
        for (int number = 1; number <= BibleConst.BIBLE_BOOK_COUNT; number++) {
            String name = ModelBible.getBookName(number);
            if (name != null) {
                books.add(number);
                names.add(name);
            }
        }
        show(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // One listener serves both stages, and book decides whether position means a book or a
            // chapter.
            if (book == 0) {
                book = books.get(position);
                ArrayList<String> chapters = new ArrayList<>();
                // Rows are the book name plus the chapter number, so row position p is chapter p +
                // 1. For example, the third row of a book is chapter 3.
                for (int chapter = 1; chapter <= ModelBible.getChapterCount(book); chapter++) {
                    chapters.add(ModelBible.getBookName(book) + " " + chapter);
                }
                show(chapters);
                return;
            }
            // The stored position is read and edited rather than built new, so only book, chapter
            // and verse change before it is saved.
            ReadStateStore store = new ReadStateStore(this);
            ReadPosition readPosition = store.getReadPosition();
            readPosition.book = book;
            readPosition.chapter = position + 1;
            // Verse goes back to 1 so reading starts at the top of the chosen chapter.
            readPosition.verse = 1;
            store.saveReadPosition(readPosition);
            setResult(RESULT_OK);
            finish();
        });
    }

    public final void show(ArrayList<String> items) {
        // Each stage replaces the list's adapter with a new one holding that stage's rows.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    public void onExit() {
    }
}
