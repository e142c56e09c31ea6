/*
 * Shows the search screen's book filter as a multiple-choice list. The mode picks one of the
 * activity's three book lists, and the names and check states are copied from it in the same
 * order. Ticking a row writes straight back into that list's objects. Close, reset and apply are
 * handled by BibleSearchDialogClickListener, which receives this dialog and a kind.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;
import com.code.bibleproject.bible.pojo.SearchBookSelectPojo;

import java.util.ArrayList;
import java.util.List;

// The search screen's book filter: the books of the current mode to tick, with close (kind 0),
// reset (1) and apply (2) buttons.
public final class BibleSearchDialog extends Dialog {
    public final BibleSearchActivity activity;

    public BibleSearchDialog(Context context, BibleSearchActivity activity) {
        super(context);
        this.activity = activity;
        setContentView(R.layout.dialog_search_filter);
        // searchMode 2002 selects the Old Testament list and 2003 the New Testament list. Any
        // other value uses the full list.
        List<SearchBookSelectPojo> books = activity.searchMode == 2002 ? activity.oldTestamentBooks
                : activity.searchMode == 2003 ? activity.newTestamentBooks : activity.allBookSelects;
        ArrayList<String> names = new ArrayList<>();
        for (SearchBookSelectPojo book : books) {
            names.add(book.getBookName());
        }
        ListView list = findViewById(R.id.search_filter_list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        // Row i matches book i because names was filled in the same order, so the check states
        // line up.
        for (int i = 0; i < books.size(); i++) {
            list.setItemChecked(i, books.get(i).isSelect());
        }
        // The tick changes the activity's own book object at once, before any button is pressed.
        list.setOnItemClickListener((parent, view, position, id) -> books.get(position).setSelect(list.isItemChecked(position)));
        findViewById(R.id.search_filter_close).setOnClickListener(new BibleSearchDialogClickListener(this, 0));
        findViewById(R.id.search_filter_reset).setOnClickListener(new BibleSearchDialogClickListener(this, 1));
        findViewById(R.id.search_filter_apply).setOnClickListener(new BibleSearchDialogClickListener(this, 2));
    }
}
