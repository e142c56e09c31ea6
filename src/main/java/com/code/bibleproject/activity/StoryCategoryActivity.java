/*
 * Lists the chapters of one story topic, chosen by the topic extra. A topic with a single group
 * shows a flat chapter list under a fixed header. Any other topic shows an expandable list of
 * groups and their chapter names, with the group of the last read position expanded. When no topic
 * extra is given, nothing is populated and all three views keep their layout state.
 */
package com.code.bibleproject.activity;

import listener.ActivityClickListener;

import adapter.ChapterListAdapter;
import app.callback.SplashAwareActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.code.bibleproject.R;
import com.code.bibleproject.story.ModelStory;
import com.code.bibleproject.story.adapter.StoryExpandableListAdapter;
import com.code.bibleproject.story.data.StoryChapter;
import com.code.bibleproject.story.data.StoryGroup;
import com.code.bibleproject.story.data.StoryTopic;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoryCategoryActivity extends SplashAwareActivity {

    public static final int DEFAULT_GROUP = 0;

    public int topicId;
    public StoryTopic storyTopic;

    public View headerView;
    public ListView chapterList;
    public ExpandableListView expandableList;

    @Override
    public final void onExit() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The animation is set after super.onBackPressed, so it replaces the default close
        // transition with this slide-out.
        overridePendingTransition(R.anim.anim_stay, R.anim.activity_close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_category);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_color), true);
        chapterList = findViewById(R.id.category_chapter_list);
        headerView = findViewById(R.id.fixed_header);
        expandableList = findViewById(R.id.category_list);
        findViewById(R.id.story_category_back).setOnClickListener(new ActivityClickListener(this, 9));
        topicId = getIntent().getIntExtra("CUR_STORY_TOPIC", -1);
        if (topicId != -1) {
            storyTopic = ModelStory.getGroupMsg(topicId);
            if (storyTopic.storyGroupList.size() == 1) {
                // A single group is shown as a flat chapter list
                List<String> chapterNameList = ModelStory.getChapterNameList(topicId, 0);
                ChapterListAdapter myAdapter = new ChapterListAdapter();
                myAdapter.activity = this;
                myAdapter.chapterNames = chapterNameList;
                myAdapter.topicId = topicId;
                chapterList.setAdapter(myAdapter);
                headerView.setVisibility(View.VISIBLE);
                chapterList.setVisibility(View.VISIBLE);
                expandableList.setVisibility(View.GONE);
            } else {
                headerView.setVisibility(View.GONE);
                chapterList.setVisibility(View.GONE);
                expandableList.setVisibility(View.VISIBLE);
                ArrayList<String> groupNames = new ArrayList<>();
                for (StoryGroup storyGroup : storyTopic.storyGroupList) {
                    groupNames.add(storyGroup.groupName);
                }
                // Children are keyed by group name, so two groups with the same name would share
                // one entry, the later list replacing the earlier one.
                HashMap<String, List<String>> groupListMap = new HashMap<>();
                for (StoryGroup group : storyTopic.storyGroupList) {
                    ArrayList<String> childName = new ArrayList<>();
                    for (StoryChapter storyChapter : group.storyChapterList) {
                        childName.add(storyChapter.chapterName);
                    }
                    groupListMap.put(group.groupName, childName);
                }
                StoryExpandableListAdapter myAdapter = new StoryExpandableListAdapter(this, topicId, groupNames, groupListMap);
                expandableList.setAdapter(myAdapter);
                // Removes the built-in expand arrow and the row dividers.
                expandableList.setGroupIndicator(null);
                expandableList.setDivider(null);
                // Index 0 of the last read record is the group index, and that group is expanded
                // so the user sees where reading stopped.
                int[] lastPos = ModelStory.getLastReadStoryMsg(topicId);
                expandableList.expandGroup(lastPos[0]);
            }
        }
    }
}
