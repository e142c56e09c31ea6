/*
 * ListView adapter over search results; it inflates item_search_result only when no recycled view
 * is given. Each bind sets the reference from ModelBible's book name and colours every
 * case-insensitive match of the query in the verse text. It also installs a click listener that
 * writes the verse into the stored reading position before finishing the activity.
 */
package com.code.bibleproject.bible.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.bible.ModelBible;

import java.util.ArrayList;
import java.util.Locale;

import readstate.ReadPosition;
import readstate.ReadStateStore;
import search.SearchResult;

// Search result rows: reference and verse text with the query marked. A tap moves the reading
// position to the verse and returns to the read tab.
public class BibleSearchAdapter extends BaseAdapter {
    public final BibleSearchActivity activity;
    public final ArrayList<SearchResult> results;
    public final ReadStateStore store;
    public final String query;

    public BibleSearchAdapter(BibleSearchActivity activity, ArrayList<SearchResult> results, ReadStateStore store, String query) {
        this.activity = activity;
        this.results = results;
        this.store = store;
        this.query = query;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_search_result, parent, false);
        }
        SearchResult result = results.get(position);
        ((TextView) view.findViewById(R.id.tv_search_result_reference)).setText(
                ModelBible.getBookName(result.book) + " " + result.chapter + ":" + result.verse);
        // A null verse text shows as empty instead of failing when the span is built.
        String text = result.text == null ? "" : result.text;
        SpannableString marked = new SpannableString(text);
        // Both strings are lowercased with Locale.ROOT so matching does not depend on the device
        // language; a blank query marks nothing.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            String haystack = text.toLowerCase(Locale.ROOT);
            // Each search resumes after the end of the previous hit, so matches never overlap: the
            // query "god" in "God said, god" marks 0 to 3 and 10 to 13.
            for (int i = haystack.indexOf(needle); i >= 0; i = haystack.indexOf(needle, i + needle.length())) {
                marked.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_result_mark)),
                        i, i + needle.length(), 0);
            }
        }
        ((TextView) view.findViewById(R.id.tv_search_result_text)).setText(marked);
        view.setOnClickListener(v -> {
            // Starts from the stored position, so every field other than book, chapter and verse
            // keeps its value.
            ReadPosition readPosition = store.getReadPosition();
            readPosition.book = result.book;
            readPosition.chapter = result.chapter;
            readPosition.verse = result.verse;
            store.saveReadPosition(readPosition);
            activity.setResult(Activity.RESULT_OK);
            // If MainActivity is not alive, a new main screen is opened at position 1; otherwise
            // only RESULT_OK is set before finishing.
            if (!MainActivity.isAlive) {
                MainActivity.openMainAtPosition(1, activity);
            }
            activity.finish();
        });
        return view;
    }
}
