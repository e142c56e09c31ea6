/*
 * Runs a Bible verse search screen with history, recommendations, testament tabs, a book filter
 * and a native ad. Query text goes through a listener on the SearchView. Matching BibleEntity rows
 * pass through buildSearchResults, where searchMode and the per-mode selection sets drop rows
 * before they become SearchResult items. showState switches among history (1001), error (1002),
 * results (1003) and empty (1004) layouts. In state 1001 it reads the three newest history rows
 * for the current version from a Room database that is shared statically and queried on the main
 * thread. The ad controller is created once in onCreate; loadNativeAd can create it only after
 * initialized is set and while state 1001 is shown.
 */
package com.code.bibleproject.activity;

import dao.SearchHistoryDao;

import ads.AdController;
import ads.NativeAdHost;

import analytics.AnalyticsLogger;

import androidx.core.content.res.ResourcesCompat;

import statement.ClearHistoryStatement;

import androidx.room.util.CursorUtil;

import handler.Callback;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import search.SearchResult;

import history.SearchHistoryEntity;

import adshow.AdShowHelper;

import adload.AdLoadHelper;

import app.callback.BibleSearchDialog;
import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.DB.BibleEntity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.adapter.BibleSearchAdapter;
import com.code.bibleproject.bible.adapter.SearchHistoryAdapter;
import com.code.bibleproject.bible.data.MgrRecommendSearch;
import com.code.bibleproject.bible.pojo.BookNamePojo;
import com.code.bibleproject.bible.pojo.SearchBookSelectPojo;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.code.bibleproject.searches.DB.SearchesDatabase;
import com.code.bibleproject.searches.DB.SearchesDatabase_Impl;

import com.facebook.appevents.AppUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public class BibleSearchActivity extends SplashAwareActivity implements View.OnClickListener, NativeAdHost {
    /**
     * One selection item per book, all unselected at start; oldTestamentBooks and
     * newTestamentBooks hold separate items, so marking a book in one list leaves the others
     * unmarked.
     */
    public ArrayList allBookSelects;
    /**
     * Null means no book selection in mode 2001; once set, only book numbers in the set survive
     * filtering. The two HashSets below follow the same rule for modes 2003 and 2002.
     */
    public HashSet allModeExcludedBooks;
    public FrameLayout adContainer;
    public AdController adManager;
    public View backButton;
    public ReadStateStore bibleDataHelper;
    public ReadPosition bibleVersion;
    public List bookNames;
    public View clearHistoryButton;
    public View emptyResultView;
    public View errorView;
    public View filterButton;
    public TextView filterLabel;
    public View historyContainer;
    public View historyHeaderView;
    public View historyPanel;
    public RecyclerView historyRecycler;
    public Callback historyRepository;
    /**
     * Set true only at the end of onCreate, so loadNativeAd does nothing while the screen is still
     * being built.
     */
    public boolean initialized;
    public ArrayList newTestamentBooks;
    public HashSet newTestamentExcluded;
    public TextView newTestamentTab;
    public ArrayList oldTestamentBooks;
    public HashSet oldTestamentExcluded;
    public TextView oldTestamentTab;
    public ListView resultListView;
    public View resultsContainer;
    public RecyclerView recommendRecycler;
    public SearchView searchView;
    public Button searchButton;
    public EditText searchEditText;
    public ImageView searchIcon;
    /**
     * 2001 searches all books, 2002 is set by the bible_search_old_testament tab and keeps books
     * up to 39, and 2003 is set by the bible_search_new_testament tab and keeps books after 39.
     */
    public int searchMode = 2001;
    /**
     * Holds the last key given to showState; loadNativeAd reads it so an ad is requested only
     * while the history layout is shown.
     */
    public int viewState = 1001;


    @Override
    public final void loadNativeAd() {
        // The null check limits this to one controller. Requiring state 1001 matters because every
        // other state hides adContainer.
        if (initialized && adManager == null && 1001 == viewState) {
            adManager = AdLoadHelper.createController(this, adContainer, "N_B_S");
        }
    }


    @Override
    public final void onExit() {
        // After this the book lists are null, so resetBookSelection, which iterates them, must not
        // run after onExit.
        allModeExcludedBooks = null;
        oldTestamentExcluded = null;
        newTestamentExcluded = null;
        newTestamentBooks = null;
        oldTestamentBooks = null;
        allBookSelects = null;
        AdController adController = adManager;
        if (adController != null) {
            // adManager is reset but not cleared, so a later loadNativeAd call will not build a
            // second controller.
            adController.reset();
        }
    }


    // Mode 2001: once a selection exists, books outside it are hidden.
    public final boolean isBookHiddenAll(int bookNumber) {
        if (searchMode != 2001) {
            return false;
        }
        HashSet hashSet = allModeExcludedBooks;
        if (hashSet != null) {
            // With the set {1, 2}, books 1 and 2 pass and book 3 is hidden; an empty non-null set
            // hides every book.
            return !hashSet.contains(bookNumber);
        }
        return false;
    }


    // Mode 2003: books 1-39 are always hidden, others only when outside the selection.
    public final boolean isBookHiddenOld(int bookNumber) {
        if (searchMode != 2003) {
            return false;
        }
        if (bookNumber <= 39) {
            // For example, in mode 2003 book 5 is dropped at once, while book 45 is dropped only
            // if a selection exists that lacks 45.
            return true;
        }
        HashSet hashSet = oldTestamentExcluded;
        if (hashSet != null) {
            return !hashSet.contains(bookNumber);
        }
        return false;
    }


    // Mode 2002: books after 39 are always hidden, others only when outside the selection.
    public final boolean isBookHiddenNew(int bookNumber) {
        if (searchMode != 2002) {
            return false;
        }
        if (bookNumber > 39) {
            // For example, in mode 2002 book 45 is dropped at once, while book 5 is dropped only
            // if a selection exists that lacks 5.
            return true;
        }
        HashSet hashSet = newTestamentExcluded;
        if (hashSet != null) {
            return !hashSet.contains(bookNumber);
        }
        return false;
    }


    /**
     * A row is kept only if none of the three checks hides it. Each check returns false outside
     * its own mode, so only the active mode can drop rows. Kept rows keep their input order and
     * take the version from the saved read position, not from the entity.
     */
    public final ArrayList buildSearchResults(List bibleEntities) {
        ArrayList<SearchResult> results = new ArrayList<>();
        Iterator iterator = bibleEntities.iterator();
        // The outer loop runs once: it returns as soon as the iterator is exhausted, so an empty
        // input gives an empty list.
        while (true) {
            while (iterator.hasNext()) {
                BibleEntity bibleEntity = (BibleEntity) iterator.next();
                if (!isBookHiddenAll(bibleEntity.getBook()) && !isBookHiddenOld(bibleEntity.getBook()) && !isBookHiddenNew(bibleEntity.getBook())) {
                    SearchResult searchResult = new SearchResult();
                    searchResult.version = bibleVersion.version;
                    searchResult.book = bibleEntity.getBook();
                    searchResult.chapter = bibleEntity.getChapter();
                    searchResult.verse = bibleEntity.getVerse();
                    searchResult.text = bibleEntity.getText();
                    results.add(searchResult);
                }
            }
            return results;
        }
    }


    /**
     * Clears all three selection sets and unmarks every item in all three lists, then restores the
     * "all books" label and the unhighlighted filter style. The tab handlers call this before
     * changing mode, so a selection made in one mode never filters another.
     */
    public final void resetBookSelection() {
        allModeExcludedBooks = null;
        oldTestamentExcluded = null;
        newTestamentExcluded = null;
        Iterator iterator = allBookSelects.iterator();
        while (iterator.hasNext()) {
            ((SearchBookSelectPojo) iterator.next()).setSelect(false);
        }
        iterator = oldTestamentBooks.iterator();
        while (iterator.hasNext()) {
            ((SearchBookSelectPojo) iterator.next()).setSelect(false);
        }
        iterator = newTestamentBooks.iterator();
        while (iterator.hasNext()) {
            ((SearchBookSelectPojo) iterator.next()).setSelect(false);
        }
        filterLabel.setText(getString(R.string.all_books));
        resetFilterButton();
    }


    /**
     * viewState is recorded before any view changes, even for keys no case handles; such keys
     * update the field but change no visibility.
     */
    public final void showState(Integer stateKey) {
        viewState = stateKey;
        switch (stateKey) {
            case 1001:
                int versionNumber = bibleVersion.version;
                SearchHistoryDao historyDao = (SearchHistoryDao) historyRepository.dao;
                historyDao.getClass();
                // Binds the current version, so history from other versions is left out; id DESC
                // puts the newest searches first.
                RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE version = ? ORDER BY id DESC", 1);
                queryStatement.bindLong(1, versionNumber);
                RoomDatabase roomDatabase = (SearchesDatabase_Impl) historyDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                // The query runs on the calling thread, which the main-thread permission set in
                // onCreate allows.
                Cursor cursor = roomDatabase.query(queryStatement, null);
                int idColumnIndex;
                int dateColumnIndex;
                int versionColumnIndex;
                ArrayList historyList;
                try {
                    idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    dateColumnIndex = CursorUtil.getColumnIndex(cursor, "date");
                    versionColumnIndex = CursorUtil.getColumnIndex(cursor, "version");
                    int textColumnIndex = CursorUtil.getColumnIndex(cursor, "text");
                    historyList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        SearchHistoryEntity historyEntity = new SearchHistoryEntity();
                        historyEntity.id = cursor.getInt(idColumnIndex);
                        historyEntity.date = cursor.getString(dateColumnIndex);
                        historyEntity.version = cursor.getInt(versionColumnIndex);
                        historyEntity.text = cursor.getString(textColumnIndex);
                        historyList.add(historyEntity);
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query in finally keeps them from
                    // leaking if reading a row throws.
                    cursor.close();
                    queryStatement.release();
                }
                ArrayList recentItems = new ArrayList();
                // Keeps at most the three newest entries; with 0 to 3 stored rows the whole list
                // is used, and with none the adapter is empty.
                List subList = historyList.size() > 3 ? historyList.subList(0, 3) : historyList;
                Iterator iterator = subList.iterator();
                while (iterator.hasNext()) {
                    SearchHistoryEntity historyEntity = (SearchHistoryEntity) iterator.next();
                    recentItems.add(historyEntity.text);
                }
                SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, recentItems, R.drawable.ic_search_history, true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                // 1 is LinearLayoutManager.VERTICAL.
                layoutManager.setOrientation(1);
                historyRecycler.setLayoutManager(layoutManager);
                historyRecycler.setAdapter(historyAdapter);
                resultsContainer.setVisibility(View.GONE);
                historyContainer.setVisibility(View.VISIBLE);
                historyHeaderView.setVisibility(View.VISIBLE);
                historyPanel.setVisibility(View.VISIBLE);
                // History is the only state that shows the ad container.
                adContainer.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                emptyResultView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case 1002:
                // In the error state every other panel, including the ad, is hidden and only
                // errorView is shown.
                resultsContainer.setVisibility(View.GONE);
                historyContainer.setVisibility(View.GONE);
                historyHeaderView.setVisibility(View.GONE);
                historyPanel.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                resultListView.setVisibility(View.GONE);
                emptyResultView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case 1003:
                resultsContainer.setVisibility(View.VISIBLE);
                historyContainer.setVisibility(View.GONE);
                historyHeaderView.setVisibility(View.GONE);
                historyPanel.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                emptyResultView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case 1004:
                // Unlike the other states, the empty state leaves resultsContainer as it was and
                // changes only the views listed here.
                historyContainer.setVisibility(View.GONE);
                historyHeaderView.setVisibility(View.GONE);
                historyPanel.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                emptyResultView.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Gives the filter button the selected background, white text and selected icon;
     * resetFilterButton undoes all three.
     */
    public final void highlightFilterButton() {
        filterButton.setBackground(getDrawable(R.drawable.search_tab_bg_selected));
        filterLabel.setTextColor(Color.WHITE);
        searchIcon.setImageDrawable(getDrawable(R.drawable.search_filter_icon_selected));
    }


    public final void resetFilterButton() {
        filterButton.setBackground(getDrawable(R.drawable.search_tab_bg));
        filterLabel.setTextColor(Color.BLACK);
        searchIcon.setImageDrawable(getDrawable(R.drawable.search_filter_icon));
    }


    public final void resetTestamentTabs() {
        oldTestamentTab.setBackground(getDrawable(R.drawable.search_tab_bg));
        oldTestamentTab.setTextColor(Color.BLACK);
        newTestamentTab.setBackground(getDrawable(R.drawable.search_tab_bg));
        newTestamentTab.setTextColor(Color.BLACK);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // When the isAlive flag is false, MainActivity is started after this screen closes, so
        // backing out of search still leads to the main screen.
        if (!MainActivity.isAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }


    @Override
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.bible_search_btn) {
            // Re-submitting the current query with submit set to true sends it through the query
            // listener, as the keyboard search action would. Only a non-empty query is logged.
            searchView.setQuery(searchView.getQuery(), true);
            if (!TextUtils.isEmpty(searchView.getQuery())) {
                AnalyticsLogger.logEvent(getApplicationContext(), "C_BI_SC_BT", null);
            }
        } else if (viewId == R.id.bible_search_close_btn) {
            onBackPressed();
        } else if (viewId == R.id.bible_search_clear_history) {
            // Clears the stored search history in one transaction, then reloads the history view.
            SearchHistoryDao historyDao = (SearchHistoryDao) historyRepository.dao;
            RoomDatabase roomDatabase = (SearchesDatabase_Impl) historyDao.database;
            roomDatabase.assertNotSuspendingTransaction();
            // The shared delete statement is acquired, run inside a transaction, and released in
            // finally even if the delete fails.
            SharedSQLiteStatement clearStatement = historyDao.clearStatement;
            SupportSQLiteStatement supportStatement = clearStatement.acquire();

            roomDatabase.beginTransaction();
            try {
                SupportSQLiteStatement statementImpl = supportStatement;
                statementImpl.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                clearStatement.release(supportStatement);
            }
            // Reloading state 1001 redraws the history list, which is now empty, and shows the ad
            // container again.
            showState(1001);
        } else if (viewId == R.id.bible_search_filter) {
            new BibleSearchDialog(this, this).show();
        } else if (viewId == R.id.bible_search_old_testament) {
            // Tapping the active tab returns to mode 2001 and unselects both tabs; otherwise this
            // tab becomes active. For example, 2001 goes to 2002 (books 1 to 39), and a second tap
            // goes back to 2001.
            resetBookSelection();
            if (searchMode == 2002) {
                searchMode = 2001;
                resetTestamentTabs();
            } else {
                searchMode = 2002;
                oldTestamentTab.setBackground(getDrawable(R.drawable.search_tab_bg_selected));
                oldTestamentTab.setTextColor(Color.WHITE);
                newTestamentTab.setBackground(getDrawable(R.drawable.search_tab_bg));
                newTestamentTab.setTextColor(Color.BLACK);
            }
            // Re-submits the query so the visible results are refiltered under the new mode.
            searchView.setQuery(searchView.getQuery(), true);
        } else if (viewId == R.id.bible_search_new_testament) {
            // Mirrors the other tab: 2001 or 2002 goes to 2003 (books after 39), and tapping again
            // while in 2003 goes back to 2001.
            resetBookSelection();
            if (searchMode == 2003) {
                searchMode = 2001;
                resetTestamentTabs();
            } else {
                searchMode = 2003;
                newTestamentTab.setBackground(getDrawable(R.drawable.search_tab_bg_selected));
                newTestamentTab.setTextColor(Color.WHITE);
                oldTestamentTab.setBackground(getDrawable(R.drawable.search_tab_bg));
                oldTestamentTab.setTextColor(Color.BLACK);
            }
            searchView.setQuery(searchView.getQuery(), true);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_search);

        String enterFrom = getIntent().getStringExtra("Key_Enter_From");
        // Only entries tagged as coming from the widget are logged, with ws set to 1 or 0 from the
        // remote splash setting.
        if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("Value_Enter_From_Widget")) {
            Bundle analyticsParams = new Bundle();
            analyticsParams.putInt("ws", PrefRemoteConfig.getForceBibleSearchWidgetEnterSplash(this) ? 1 : 0);
            AnalyticsLogger.logEvent(getApplicationContext(), "ET_BI_SC_FW", analyticsParams);
        }

        // Both ad helpers are set up before the controller is created at the end of onCreate.
        AdShowHelper.prepare(this);
        AdLoadHelper.setup(this);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_bar_light), true);

        resultListView = findViewById(R.id.bible_search_result_list);
        historyRecycler = findViewById(R.id.bible_search_history_list);
        recommendRecycler = findViewById(R.id.bible_search_recommend_list);
        historyContainer = findViewById(R.id.bible_search_history_container);
        historyHeaderView = findViewById(R.id.bible_search_history_header);
        clearHistoryButton = findViewById(R.id.bible_search_clear_history);
        searchView = findViewById(R.id.bible_search_view);
        searchButton = findViewById(R.id.bible_search_btn);
        backButton = findViewById(R.id.bible_search_close_btn);
        resultsContainer = findViewById(R.id.bible_search_result_container);
        newTestamentTab = findViewById(R.id.bible_search_new_testament);
        adContainer = findViewById(R.id.fl_ad_container);
        oldTestamentTab = findViewById(R.id.bible_search_old_testament);
        filterLabel = findViewById(R.id.bible_search_filter_text);
        filterButton = findViewById(R.id.bible_search_filter);
        searchIcon = findViewById(R.id.bible_search_filter_icon);
        emptyResultView = findViewById(R.id.search_layout_empty);
        errorView = findViewById(R.id.bible_search_error);
        historyPanel = findViewById(R.id.rl_search_history);

        filterButton.setOnClickListener(this);
        newTestamentTab.setOnClickListener(this);
        oldTestamentTab.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Reaches the SearchView's inner text field and plate by id to restyle them, since
        // SearchView offers no direct setters for these.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.black_text));
        searchEditText.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.metropolis_light));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels.
        searchEditText.setTextSize(0, getResources().getDimension(R.dimen.small_text_size));

        View underlineView = searchView.findViewById(R.id.search_plate);
        underlineView.setBackground(null);

        searchEditText.setHintTextColor(getResources().getColor(R.color.app_bg_3));
        searchMode = 2001;

        Context appContext = getApplicationContext();
        bibleDataHelper = new ReadStateStore(appContext);
        // This version is used both for history queries and for tagging search results.
        bibleVersion = bibleDataHelper.loadPosition();
        bookNames = ModelBible.getAllBookName();

        allBookSelects = new ArrayList();
        oldTestamentBooks = new ArrayList();
        newTestamentBooks = new ArrayList();

        // Every book goes into the all-books list and into exactly one testament list: book 39
        // goes to oldTestamentBooks and book 40 to newTestamentBooks, each as a new item.
        for (BookNamePojo bookNamePojo : (List<BookNamePojo>) bookNames) {
            allBookSelects.add(new SearchBookSelectPojo(bookNamePojo.getBookName(), bookNamePojo.getBookNum(), false));
            if (bookNamePojo.getBookNum() <= 39) {
                oldTestamentBooks.add(new SearchBookSelectPojo(bookNamePojo.getBookName(), bookNamePojo.getBookNum(), false));
            } else {
                newTestamentBooks.add(new SearchBookSelectPojo(bookNamePojo.getBookName(), bookNamePojo.getBookNum(), false));
            }
        }

        searchView.setOnQueryTextListener(new Callback(this, 12));

        ArrayList<SearchResult> searchResultList = new ArrayList<>();
        // The result adapter starts with an empty list and an empty keyword.
        BibleSearchAdapter searchAdapter = new BibleSearchAdapter(this, searchResultList, bibleDataHelper, "");
        resultListView.setAdapter(searchAdapter);

        Context context3 = getApplicationContext();
        // This Callback only carries the history DAO, which showState and the clear-history
        // handler read through historyRepository.dao.
        Callback callback = new Callback(16, false);

        // The database is built once per process on the application context and reused by later
        // instances. Main-thread queries must be allowed because showState and the clear-history
        // handler query on the UI thread.
        if (SearchesDatabase.instance == null) {
            RoomDatabase.Builder<SearchesDatabase> roomDatabaseBuilder = Room.databaseBuilder(context3.getApplicationContext(), SearchesDatabase.class, "search_history.db");
            roomDatabaseBuilder.allowMainThreadQueries();
            SearchesDatabase.instance = roomDatabaseBuilder.build();
        }
        callback.dao = SearchesDatabase.instance.searchHistoryDao();
        historyRepository = callback;

        List recommendItems = MgrRecommendSearch.getRecommendItemString(this);
        Integer itemIconResId = R.drawable.ic_search_history;
        // The final false distinguishes this recommendation list from the history adapter, which
        // passes true.
        SearchHistoryAdapter recommendAdapter = new SearchHistoryAdapter(this, recommendItems, itemIconResId, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        recommendRecycler.setLayoutManager(linearLayoutManager);
        recommendRecycler.setAdapter(recommendAdapter);

        // The history state is shown before the controller is created, so adContainer is visible.
        // initialized is set last, so loadNativeAd cannot add a second controller during onCreate.
        showState(1001);
        adManager = AdLoadHelper.createController(this, adContainer, "N_B_S");
        initialized = true;
    }
}
