/*
 * Lists the user's verse notes with a search box, showing only notes whose book, chapter and verse
 * exist in the loaded Bible data. onCreate loads the notes through NoteHelper, filters them,
 * attaches an AdRotation adapter with an empty query and sets the empty placeholder from the
 * filtered count. Query changes go to an AdSlotState listener built with the current read
 * position. loadVerses repeats the same existence filter for whatever list and query it receives
 * and replaces the adapter.
 */
package com.code.bibleproject.activity;

import androidx.core.content.res.ResourcesCompat;

import H2.NoteHelper;
import H2.NoteVerse;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import app.callback.SplashAwareActivity;

import U1.AdRotation;

import a1.AdSlotState;

import android.annotation.SuppressLint;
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

public class NoteActivity extends SplashAwareActivity implements
        View.OnClickListener {
    /**
     * Holds every loaded note, including those the existence check keeps off the screen.
     */
    public ArrayList<NoteVerse> notes = new ArrayList<>();
    public RecyclerView recyclerView;
    public NoteHelper noteHelper;
    public View backButton, emptyView;
    public SearchView searchView;
    public EditText mQueryEt;

    @Override
    public final void onExit() {
    }

    /**
     * Does not touch the empty-state views; in the code shown they are set only in onCreate, from
     * the list before any query.
     */
    public final void loadVerses(String query, ArrayList<NoteVerse> verses) {
        // Only notes whose verse is present in the loaded bible are listed
        ArrayList<NoteVerse> resultList = new ArrayList<>();
        for (NoteVerse v : verses) {
            if (ModelBible.checkVerseDataExists(v.book, v.chapter, v.verse)) {
                resultList.add(v);
            }
        }
        // A fresh adapter per call, so earlier results and query are discarded.
        AdRotation adapter = new AdRotation(this, resultList, query);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The search box is hidden together with the list, since with no notes there is nothing to
     * search.
     */
    public final void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ly_back)
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        int colorId = getResources().getColor(R.color.status_bar_background);
        AppUtil.setStatusBarColor(this, colorId, true);

        recyclerView = findViewById(R.id.recycler_view_note);
        backButton = findViewById(R.id.ly_back);
        backButton.setOnClickListener(this);
        emptyView = findViewById(R.id.ly_note_empty);
        searchView = findViewById(R.id.search_view_note);
        // Same inner-field restyling as the prayers collection screen: text colour, font, pixel
        // size and a cleared search_plate background.
        mQueryEt = searchView.findViewById(R.id.search_src_text);
        mQueryEt.setTextColor(getResources().getColor(R.color.color_545454));
        mQueryEt.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.poppins_regular));
        mQueryEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x14));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        mQueryEt.setHintTextColor(getResources().getColor(R.color.color_A6A6A6));

        TextView txtTilte = findViewById(R.id.title);
        txtTilte.setText(R.string.my_note);

        noteHelper = new NoteHelper(this);
        // The read position is read once here and handed to the query listener below; it is not
        // refreshed while the screen stays open.
        ReadPosition currentChapter = new ReadStateStore(getApplicationContext()).getReadPosition();
        notes = noteHelper.loadNotes();
        // Same filter as loadVerses, written out inline: a note on a verse missing from the
        // current Bible data stays in notes but gets no row.
        ArrayList<NoteVerse> resultList = new ArrayList<>();
        for (NoteVerse v : notes) {
            if (ModelBible.checkVerseDataExists(v.book, v.chapter, v.verse)) {
                resultList.add(v);
            }
        }
        AdRotation adapter = new AdRotation(this, resultList, "");
        recyclerView.setAdapter(adapter);
        // Follows the filtered count, so if every note points at a missing verse the placeholder
        // is shown even though notes is not empty.
        setEmptyState(resultList.size() == 0);
        // The listener receives this activity and the read position taken above.
        searchView.setOnQueryTextListener(new AdSlotState(this, currentChapter, 15));
    }
}
