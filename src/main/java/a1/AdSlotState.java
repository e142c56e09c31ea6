/*
 * Filters the NoteActivity's notes on every query change. A note matches when its book name, a
 * space and its verse text contain the query, regardless of case. The raw query and the matches go
 * to loadVerses.
 */
package a1;

import androidx.appcompat.widget.SearchView;

import com.code.bibleproject.activity.NoteActivity;
import com.code.bibleproject.bible.ModelBible;

import java.util.ArrayList;
import java.util.Locale;

import H2.NoteVerse;
import readstate.ReadPosition;

// Searches the notes by book name and verse text.
public final class AdSlotState implements SearchView.OnQueryTextListener {
    public final NoteActivity activity;
    public final int kind;

    public AdSlotState(NoteActivity activity, ReadPosition readPosition, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        String key = query.toLowerCase(Locale.ROOT);
        ArrayList<NoteVerse> found = new ArrayList<>();
        for (NoteVerse note : activity.notes) {
            // Chapter and verse numbers are not part of the searched text, so a query such as
            // "3:16" matches only when the verse text itself contains it.
            String text = ModelBible.getBookName(note.book) + " " + ModelBible.getVerseValue(note.book, note.chapter, note.verse);
            if (text.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(note);
            }
        }
        activity.loadVerses(query, found);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter as typing.
        return onQueryTextChange(query);
    }
}
