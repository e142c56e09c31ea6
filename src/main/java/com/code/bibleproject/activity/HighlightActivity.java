/*
 * Lists the user's highlights from HighlightStore in a RecyclerView with a search box, dropping
 * any highlight whose verse ModelBible no longer reports as existing. The adapter is built by
 * setFilteredAdapter from the full list and a query string, and the search listener is given the
 * saved reading position. When the filtered list is empty, an empty view replaces both the list
 * and the search box.
 */
package com.code.bibleproject.activity;

import androidx.core.content.res.ResourcesCompat;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import app.callback.SplashAwareActivity;

import com.code.bibleproject.app.adapter.VerseQueryAdapter;

import app.action.ActionHandler;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;

import highlight.HighlightItem;
import highlight.HighlightStore;

public class HighlightActivity extends SplashAwareActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public View backButton;
    public EditText searchEditText;
    public SearchView searchView;
    public View emptyView;

    /**
     * Unfiltered highlights as loaded; filtering happens each time an adapter is built, so this
     * list still holds the dropped entries.
     */
    public ArrayList verses;

    public HighlightStore highlightStore;

    @Override
    public final void onExit() {

    }

    /**
     * Shows either the empty view or the list together with the search box, never both, so
     * searching is unavailable when there is nothing to show.
     */
    public final void showEmptyState(boolean empty) {
        if(empty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight);

        AppUtil.setStatusBarColor(this, this.getResources().getColor(R.color.app_bg_2), true);

        recyclerView = findViewById(R.id.bible_search_result_list);

        backButton = findViewById(R.id.bible_search_close_btn);
        backButton.setOnClickListener(this);

        TextView bibleSearchTitle = findViewById(R.id.bible_search_title);
        bibleSearchTitle.setText(getResources().getString(R.string.highlight));

        emptyView = findViewById(R.id.empty);
        searchView = findViewById(R.id.searchView);
        // Reaches into SearchView's inner text field by its AppCompat id to restyle text colour,
        // font and size; the search plate background is cleared below to remove its default
        // background.
        searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.black_text));
        searchEditText.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.metropolis_light));

        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.small_text_size));

        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);


        searchEditText.setHintTextColor(getResources().getColor(R.color.app_bg_3));

        highlightStore = new HighlightStore(this);

        ReadPosition readPosition = new ReadStateStore(getApplicationContext()).read();

        verses = highlightStore.loadAll();
        // Starts with an empty query, so every highlight that passes the existence check appears.
        setFilteredAdapter(this, this.verses, "");

        // Decided from the filtered list shown by the adapter, so highlights dropped by the
        // existence check do not count as content here.
        showEmptyState(recyclerView.getAdapter().getItemCount() == 0);

        searchView.setOnQueryTextListener(new ActionHandler(this, readPosition));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bible_search_close_btn) {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new VerseQueryAdapter on each call instead of updating the current one. The query
     * is passed on unchanged, so any text matching happens inside the adapter. Items are cast to
     * HighlightItem, so the list must hold only those, and an empty input gives an empty adapter.
     */
    public static void setFilteredAdapter(HighlightActivity activity, ArrayList verses, String query) {
        // Only show highlights whose verse data still exists
        ArrayList filteredVerses = new ArrayList();
        for (Object verse : verses) {
            HighlightItem item = (HighlightItem) verse;

            boolean exist = ModelBible.checkVerseDataExists(item.book, item.chapter, item.verse);
            if (exist) {
                filteredVerses.add(verse);
            }
        }

        VerseQueryAdapter queryAdapter = new VerseQueryAdapter(activity, filteredVerses, query);
        activity.recyclerView.setAdapter(queryAdapter);
    }

}
