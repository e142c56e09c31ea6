/*
 * Shows the user's saved prayers in a RecyclerView with a search box above it. onCreate loads the
 * list through an AdSlotState, builds an AdRotation adapter with an empty query, restyles the
 * SearchView's inner text field and hands query changes to a Callback listener. setEmptyState
 * swaps between the empty placeholder and the list with its search box. onRestart reloads the
 * list, so prayers changed while the screen was stopped appear when the user returns.
 */
package com.code.bibleproject.activity;

import androidx.core.content.res.ResourcesCompat;

import L0.Callback;

import app.callback.SplashAwareActivity;

import U1.AdRotation;

import repository.AdSlotState;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;

public class MyPrayersCollectionActivity extends SplashAwareActivity implements
        View.OnClickListener {
    /**
     * Raw list filled by loadPrayers; onCreate and onRestart replace it rather than change it in
     * place.
     */
    public ArrayList prayers = new ArrayList<>();
    public RecyclerView recyclerView;
    public AdRotation adapter;
    public View backButton, emptyView;
    public SearchView searchView;
    public EditText mQueryEt;
    public AdSlotState dataHelper;

    @Override
    public final void onExit() {
    }

    /**
     * Builds a new adapter for the given list and query and attaches it; the previous adapter is
     * dropped, so nothing from it carries over.
     */
    public final void updateAdapter(String query, ArrayList prayers) {
        adapter = new AdRotation(this, prayers, query);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The search box is hidden together with the list when there is nothing to show.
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
        setContentView(R.layout.activity_my_prayer_collection);

        // Kept as a field because onRestart reads the prayers again through the same helper.
        dataHelper = new AdSlotState(this);
        prayers = dataHelper.loadPrayers();
        // The adapter is created before recyclerView is looked up and is only attached further
        // down, once the view exists.
        adapter = new AdRotation(this, prayers, "");

        int colorId = getResources().getColor(R.color.status_bar_background);
        AppUtil.setStatusBarColor(this, colorId, true);

        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.ly_back);
        emptyView = findViewById(R.id.ly_empty);
        searchView = findViewById(R.id.search_view);
        // search_src_text is the EditText inside the AppCompat SearchView layout, fetched so its
        // colour, font and size can be set directly.
        mQueryEt = searchView.findViewById(R.id.search_src_text);
        mQueryEt.setTextColor(getResources().getColor(R.color.color_545454));
        mQueryEt.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.poppins_regular));
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit here
        // would convert the size a second time.
        mQueryEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x14));
        // search_plate is the SearchView's inner field container; clearing its background removes
        // the default underline drawn under the query text.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        mQueryEt.setHintTextColor(getResources().getColor(R.color.color_A6A6A6));
        TextView txtTilte = findViewById(R.id.title);
        txtTilte.setText(R.string.my_prayers_collection);

        backButton.setOnClickListener(this);
        recyclerView.setAdapter(adapter);

        // The empty state is chosen from the unfiltered list loaded above.
        setEmptyState(prayers.size() == 0);

        searchView.setOnQueryTextListener(new Callback(this, 14));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Reloading on restart picks up prayers added or removed while this screen was stopped.
        prayers = dataHelper.loadPrayers();
        setEmptyState(prayers.size() == 0);
        // Passes an empty query regardless of any text still in the search box.
        updateAdapter("", prayers);
    }
}
