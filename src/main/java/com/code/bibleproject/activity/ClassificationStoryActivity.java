/*
 * Builds the story browsing screen from three grids filled by ModelClassificationStory. The group
 * grid has 2 columns, the topic grid has 7 with the first topic pre-selected, and the chapter grid
 * has 3, loaded for character value -1. The group adapter is built with the activity and list in
 * its constructor. The topic and chapter adapters take a type code, and their activity and items
 * are assigned before setAdapter. The search box's inner text field is restyled, and query events
 * go to an AdapterHolder. onResume rebuilds the group adapter so the group grid is refreshed each
 * time the screen returns.
 */
package com.code.bibleproject.activity;

import analytics.AnalyticsLogger;

import androidx.core.content.res.ResourcesCompat;

import listener.ActivityClickListener;

import app.callback.SplashAwareActivity;

import app.adapter.ClassificationAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.pojo.ClassificationChatacterPojo;
import com.code.bibleproject.classification_story.ModelClassificationStory;
import com.facebook.appevents.AppUtil;

import java.util.List;

import app.adapters.AdapterHolder;

public class ClassificationStoryActivity extends SplashAwareActivity {

    /**
     * Index of the topic marked selected on open. The topic list must be non-empty, or get throws
     * IndexOutOfBoundsException.
     */
    public static final int defaultSelection = 0;
    public RecyclerView groupRecycler;
    public List topicList;
    public List chapterList;
    public ClassificationAdapter adapter;
    public ClassificationAdapter topicAdapter;
    public ClassificationAdapter chapterAdapter;
    public View backView;

    public EditText searchEditText;
    public SearchView searchView;
    public TextView titleView;
    public RecyclerView topicRecycler;
    public RecyclerView chapterRecycler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classification_category);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.bg101011), true);

        groupRecycler = ((RecyclerView) findViewById(R.id.group_recycler));
        backView = findViewById(R.id.back_btn);
        backView.setOnClickListener(new ActivityClickListener(this, 5));

        topicRecycler = (RecyclerView) findViewById(R.id.topic_list);
        chapterRecycler = (RecyclerView) findViewById(R.id.chapter_list);

        searchView = (SearchView) findViewById(R.id.search_list);
        // search_src_text and search_plate are the AppCompat SearchView's own inner views. They
        // are looked up so that the query field and its background can be styled.
        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText = searchText;
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.cinzel_regular));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns pixels, so the size
        // is used as-is.
        searchEditText.setTextSize(0, getResources().getDimension(R.dimen.dp_15));
        // A null background removes the default underline from the search field.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchEditText.setHintTextColor(getResources().getColor(R.color.text_66));

        titleView = ((TextView) findViewById(R.id.title_content));


        adapter = new ClassificationAdapter(this, ModelClassificationStory.getShowStoryGroupList());
        groupRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        groupRecycler.setAdapter(adapter);


        topicList = ModelClassificationStory.getShowStoryTopicList();
        ((ClassificationChatacterPojo) topicList.get(defaultSelection)).setSelect(true);
        // Type code 1 is used for the topic grid and 2 for the chapter grid. The adapter gets its
        // activity and items through fields, which must be set before setAdapter.
        topicAdapter = new ClassificationAdapter(1);
        topicAdapter.activity = this;
        topicAdapter.items = topicList;
        topicRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        topicRecycler.setAdapter(topicAdapter);


        // The chapter grid opens with the list for character value -1.
        chapterList = ModelClassificationStory.getShowStoryChapterListByCharacter(-1);
        chapterAdapter = new ClassificationAdapter(2);
        chapterAdapter.activity = this;
        chapterAdapter.items = chapterList;
        chapterRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        chapterRecycler.setAdapter(chapterAdapter);

        // Nested scrolling is switched off on all three grids.
        groupRecycler.setNestedScrollingEnabled(false);
        topicRecycler.setNestedScrollingEnabled(false);
        chapterRecycler.setNestedScrollingEnabled(false);

        // Query text changes are passed to an AdapterHolder created with code 9.
        searchView.setOnQueryTextListener(new AdapterHolder(this, 9));

        AnalyticsLogger.logEvent(this, "ET_C_F_T", null);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on first start too, so the group adapter is built twice. Only the group grid is
        // rebuilt, and the topic and chapter adapters keep their state.
        adapter = new ClassificationAdapter(this, ModelClassificationStory.getShowStoryGroupList());
        groupRecycler.setAdapter(adapter);

    }

    @Override
    public final void onExit() {
    }
}
