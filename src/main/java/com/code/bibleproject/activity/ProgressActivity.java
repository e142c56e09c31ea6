/*
 * Builds a per-book reading progress screen from the plan database rows of the current Bible
 * version. Rows are counted per book number and compared with that book's chapter count from
 * ModelBible. Books below their chapter count go to the partial list, and books that match it
 * exactly go to the complete list. The two lists feed two two-column grids, and which titles,
 * grids, divider and empty view are visible depends on which lists are empty. All of this happens
 * once in onCreate, and nothing refreshes on resume.
 */
package com.code.bibleproject.activity;

import readstate.ReadStateStore;
import readstate.ReadPosition;

import database.PlanRecord;
import database.PlanDatabase;

import app.adapter.BookProgressAdapter;

import app.callback.SplashAwareActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.facebook.appevents.AppUtil;

import model.BookProgressItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProgressActivity extends SplashAwareActivity implements View.OnClickListener{
    public View backButton; public TextView partialTitle;
    public TextView completeTitle; public PlanDatabase planDatabase;
    public ReadPosition userConfig;
    /**
     * Raw lists holding BookProgressItem entries, filled in onCreate and passed to the adapters.
     */
    public ArrayList partialBooks, completeBooks;
    public RecyclerView partialRecycler, completeRecycler;
    public View emptyView;
    public View dividerView;

    public BookProgressAdapter partialAdapter, completeAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_progress);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);


        partialRecycler = findViewById(R.id.rv_bp_partial);
        completeRecycler = findViewById(R.id.rv_bp_complete);
        partialTitle = findViewById(R.id.tv_bp_partial_title);
        completeTitle = findViewById(R.id.tv_bp_complete_title);
        dividerView = findViewById(R.id.v_bp_divider);
        backButton = findViewById(R.id.btn_header_back);
        emptyView = findViewById(R.id.ll_bp_empty);
        backButton.setOnClickListener(this);

        TextView titleView = findViewById(R.id.tv_header_title);
        titleView.setText(R.string.text_title_activity_book_progress);

        // Current read state; its version selects which database rows are counted.
        userConfig = new ReadStateStore(getApplicationContext()).build();
        planDatabase = new PlanDatabase(getApplicationContext());

        // Two columns in each grid.
        GridLayoutManager partialLayoutManager = new GridLayoutManager(this, 2);

        partialRecycler.setLayoutManager(partialLayoutManager);

        GridLayoutManager completeLayoutManager = new GridLayoutManager(this, 2);
        completeRecycler.setLayoutManager(completeLayoutManager);

        getApplicationContext();
        ArrayList<PlanRecord> rows = planDatabase
                .query(userConfig.version);

        ArrayList<BookProgressItem> partialList = new ArrayList<>();

        // Adds one per row for each bookNum, e.g. three rows for book 1 give the entry 1 -> 3.
        Map<Integer, Integer> bookCounts = new HashMap<>();
        for (PlanRecord row : rows) {
            if (bookCounts.containsKey(row.bookNum)) {
                Integer count = bookCounts.get(row.bookNum);
                if (count != null) {
                    bookCounts.put(row.bookNum, count + 1);
                }
            } else {
                bookCounts.put(row.bookNum, 1);
            }
        }

        for (Map.Entry<Integer, Integer> entry : bookCounts.entrySet()) {
            // Partial only while the count is below the chapter count: 12 rows for a 50-chapter
            // book give an item of 12 out of 50.
            if (ModelBible.getChapterCount(entry.getKey()) > entry.getValue()) {
                BookProgressItem item = new BookProgressItem(
                        entry.getKey(),
                        entry.getValue(),
                        ModelBible.getChapterCount(entry.getKey()), ModelBible.getBookName(entry.getKey()));
                partialList.add(item);
            }
        }
        // Item order follows HashMap iteration, not book number.
        partialBooks = partialList;



        getApplicationContext();
        // The same query runs again to build the complete list.
        ArrayList<PlanRecord> rows1 = planDatabase
                .query(userConfig.version);

        ArrayList<BookProgressItem> completeList = new ArrayList<>();

        Map<Integer, Integer> bookCounts1 = new HashMap<>();
        for (PlanRecord row : rows1) {
            if (bookCounts1.containsKey(row.bookNum)) {
                Integer count = bookCounts1.get(row.bookNum);
                if (count != null) {
                    bookCounts1.put(row.bookNum, count + 1);
                }
            } else {
                bookCounts1.put(row.bookNum, 1);
            }
        }

        for (Map.Entry<Integer, Integer> entry : bookCounts1.entrySet()) {
            // Complete only on an exact match; a count above the chapter count lands in neither
            // list.
            if (ModelBible.getChapterCount(entry.getKey()) == entry.getValue()) {
                BookProgressItem item = new BookProgressItem(
                        entry.getKey(),
                        entry.getValue(),
                        ModelBible.getChapterCount(entry.getKey()), ModelBible.getBookName(entry.getKey()));
                completeList.add(item);
            }
        }

        completeBooks = completeList;

        // Neither list has entries, so only the empty view is shown.
        if (completeBooks.size() == 0 && partialBooks.size() == 0) {
            completeTitle.setVisibility(View.GONE);
            partialTitle.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);


            partialRecycler.setVisibility(View.GONE);
            completeRecycler.setVisibility(View.GONE);
        } else if (completeBooks.size() == 0) {
            emptyView.setVisibility(View.GONE);
            // Only partial entries: the complete title is INVISIBLE and keeps its space, while its
            // grid is GONE.
            completeTitle.setVisibility(View.INVISIBLE);
            partialTitle.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);

            partialRecycler.setVisibility(View.VISIBLE);
            completeRecycler.setVisibility(View.GONE);
        } else if (partialBooks.size() == 0) {
            emptyView.setVisibility(View.GONE);
            // Only complete entries: the partial title keeps its space in the same way.
            completeTitle.setVisibility(View.VISIBLE);
            partialTitle.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.GONE);

            partialRecycler.setVisibility(View.GONE);
            completeRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            completeTitle.setVisibility(View.VISIBLE);
            partialTitle.setVisibility(View.VISIBLE);
            // Both lists have entries, and the divider separates the two grids.
            dividerView.setVisibility(View.VISIBLE);

            partialRecycler.setVisibility(View.VISIBLE);
            completeRecycler.setVisibility(View.VISIBLE);
        }

        // Adapters are set even for empty lists; the boolean is true for the partial adapter and
        // false for the complete one.
        partialAdapter = new BookProgressAdapter(ProgressActivity.this, partialBooks, true);
        completeAdapter = new BookProgressAdapter(ProgressActivity.this, completeBooks, false);

        partialRecycler.setAdapter(partialAdapter);
        completeRecycler.setAdapter(completeAdapter);
    }

    /**
     * Only views and adapters are held, so exit needs no cleanup.
     */
    @Override
    public void onExit() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_header_back:
                super.onBackPressed();
                break;
            default:
                break;
        }
    }
}
