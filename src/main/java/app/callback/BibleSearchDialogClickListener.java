/*
 * A click listener for a search dialog's buttons, where kind picks the action and every action
 * ends by dismissing the owner dialog. Kind 0 only resets the activity's book selection. Kind 1
 * also resubmits the current search text. Any other kind rebuilds the book filter for the
 * activity's current searchMode, then updates the filter label and button. It then resubmits the
 * query so results follow the new filter.
 */
package app.callback;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;
import com.code.bibleproject.bible.pojo.SearchBookSelectPojo;

import java.util.HashSet;
import java.util.Iterator;

public final class BibleSearchDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch: 0 and 1 are handled explicitly, and every other value applies the
     * filter.
     */
    public final int kind;
    public final BibleSearchDialog owner;

    public BibleSearchDialogClickListener(BibleSearchDialog bibleSearchDialog, int i) {
        this.kind = i;
        this.owner = bibleSearchDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BibleSearchDialog bibleSearchDialog = this.owner;
        switch (this.kind) {
            case 0:
                bibleSearchDialog.activity.resetBookSelection();
                bibleSearchDialog.dismiss();
                return;
            case 1:
                BibleSearchActivity bibleSearchActivity = bibleSearchDialog.activity;
                bibleSearchActivity.resetBookSelection();
                bibleSearchDialog.dismiss();
                SearchView searchView = bibleSearchActivity.searchView;
                // Passing true submits the unchanged query text, so the search runs again with the
                // selection just reset rather than waiting for the user to resubmit.
                searchView.setQuery(searchView.getQuery(), true);
                return;
            default:
                BibleSearchActivity bibleSearchActivity2 = bibleSearchDialog.activity;
                // All three sets are nulled first, so afterward at most the set for the current
                // mode is non-null. If searchMode is none of 2001, 2002 or 2003, all stay null,
                // the label is left as is, and the query is still resubmitted.
                bibleSearchActivity2.oldTestamentExcluded = null;
                bibleSearchActivity2.newTestamentExcluded = null;
                bibleSearchActivity2.allModeExcludedBooks = null;
                // Mode 2001 walks allBookSelects; 2002 walks oldTestamentBooks into
                // newTestamentExcluded; 2003 walks newTestamentBooks into oldTestamentExcluded.
                // The three blocks follow the same pattern.
                if (bibleSearchActivity2.searchMode == 2001) {
                    bibleSearchActivity2.allModeExcludedBooks = new HashSet<>();
                    Iterator<SearchBookSelectPojo> it2 = bibleSearchActivity2.allBookSelects.iterator();
                    while (it2.hasNext()) {
                        SearchBookSelectPojo next = it2.next();
                        if (next.isSelect()) {
                            bibleSearchActivity2.allModeExcludedBooks.add(next.getBook());
                        }
                    }
                    // With nothing ticked, the set is filled with every book of the list, and the
                    // label falls back to the all-books text with the filter button reset. For
                    // example, ticking 3 entries gives a set of 3 and a label formatted with 3,
                    // with the button highlighted.
                    if (bibleSearchActivity2.allModeExcludedBooks.size() == 0) {
                        Iterator<SearchBookSelectPojo> it3 = bibleSearchActivity2.allBookSelects.iterator();
                        while (it3.hasNext()) {
                            bibleSearchActivity2.allModeExcludedBooks.add(it3.next().getBook());
                        }
                        bibleSearchActivity2.filterLabel.setText(bibleSearchActivity2.getString(R.string.all_books));
                        bibleSearchActivity2.resetFilterButton();
                    } else {
                        bibleSearchActivity2.filterLabel.setText(bibleSearchActivity2.getString(R.string.books_selected, Integer.valueOf(bibleSearchActivity2.allModeExcludedBooks.size())));
                        bibleSearchActivity2.highlightFilterButton();
                    }
                }
                if (bibleSearchActivity2.searchMode == 2002) {
                    bibleSearchActivity2.newTestamentExcluded = new HashSet<>();
                    Iterator<SearchBookSelectPojo> it4 = bibleSearchActivity2.oldTestamentBooks.iterator();
                    while (it4.hasNext()) {
                        SearchBookSelectPojo next2 = it4.next();
                        if (next2.isSelect()) {
                            bibleSearchActivity2.newTestamentExcluded.add(next2.getBook());
                        }
                    }
                    if (bibleSearchActivity2.newTestamentExcluded.size() == 0) {
                        Iterator<SearchBookSelectPojo> it5 = bibleSearchActivity2.oldTestamentBooks.iterator();
                        while (it5.hasNext()) {
                            bibleSearchActivity2.newTestamentExcluded.add(it5.next().getBook());
                        }
                        bibleSearchActivity2.filterLabel.setText(bibleSearchActivity2.getString(R.string.all_books));
                        bibleSearchActivity2.resetFilterButton();
                    } else {
                        bibleSearchActivity2.filterLabel.setText(bibleSearchActivity2.getString(R.string.books_selected, Integer.valueOf(bibleSearchActivity2.newTestamentExcluded.size())));
                        bibleSearchActivity2.highlightFilterButton();
                    }
                }
                if (bibleSearchActivity2.searchMode == 2003) {
                    bibleSearchActivity2.oldTestamentExcluded = new HashSet<>();
                    Iterator<SearchBookSelectPojo> it6 = bibleSearchActivity2.newTestamentBooks.iterator();
                    while (it6.hasNext()) {
                        SearchBookSelectPojo next3 = it6.next();
                        if (next3.isSelect()) {
                            bibleSearchActivity2.oldTestamentExcluded.add(next3.getBook());
                        }
                    }
                    if (bibleSearchActivity2.oldTestamentExcluded.size() == 0) {
                        Iterator<SearchBookSelectPojo> it7 = bibleSearchActivity2.newTestamentBooks.iterator();
                        while (it7.hasNext()) {
                            bibleSearchActivity2.oldTestamentExcluded.add(it7.next().getBook());
                        }
                        bibleSearchActivity2.filterLabel.setText(bibleSearchActivity2.getString(R.string.all_books));
                        bibleSearchActivity2.resetFilterButton();
                    } else {
                        bibleSearchActivity2.filterLabel.setText(bibleSearchActivity2.getString(R.string.books_selected, Integer.valueOf(bibleSearchActivity2.oldTestamentExcluded.size())));
                        bibleSearchActivity2.highlightFilterButton();
                    }
                }
                // The dialog is dismissed only after the activity's filter fields and label are
                // updated, so the resubmitted search reads the new set.
                bibleSearchDialog.dismiss();
                SearchView searchView2 = bibleSearchActivity2.searchView;
                searchView2.setQuery(searchView2.getQuery(), true);
                return;
        }
    }
}
