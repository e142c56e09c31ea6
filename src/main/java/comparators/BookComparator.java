/*
 * Adapts ModelBible's static book comparison to the Comparator interface, so sorting calls can
 * take it directly.
 */
package comparators;

import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.pojo.BookNamePojo;

import java.util.Comparator;

// Orders the book list by book number (ModelBible.compareByBookNum).
public final class BookComparator implements Comparator<BookNamePojo> {
    public final int kind;

    public BookComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(BookNamePojo o1, BookNamePojo o2) {
        // The sign of the result comes straight from compareByBookNum; this class adds no
        // tie-breaking of its own.
        return ModelBible.compareByBookNum(o1, o2);
    }
}
