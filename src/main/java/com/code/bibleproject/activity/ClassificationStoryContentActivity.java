/*
 * Shows one story, identified by a topic id and a group id. The cover image, group title, first
 * verse and verse list all come from ModelClassificationStory, and the next button is labelled by
 * whether another story follows. startStory saves the story as last read and launches this screen.
 * onCreate falls back to that saved story when the intent lacks either id. The next button records
 * the story as finished and reports progress. It then either shows a "read over" toast or opens
 * the next story and finishes this one. An ad message is kept in AdRequestFactory.pendingMessage
 * while the screen is open, and onExit clears it and resets storyLoader.
 */
package com.code.bibleproject.activity;

import ads.NativeAdSlot;
import ads.AdRequestFactory;

import app.tasks.TaskRunnable;

import analytics.AnalyticsLogger;

import com.bumptech.glide.signature.ObjectKey;

import app.callback.SplashAwareActivity;

import app.adapter.MultiTypeAdapter;

import info.AppInfo;

import story.StoryProgress;

import adload.AdLoadHelper;

import adshow.AdShowHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.bible.BibleUtil;
import com.code.bibleproject.bible.pojo.ClassificationVersePojo;
import com.code.bibleproject.classification_story.ClassificationGroup;
import com.code.bibleproject.classification_story.ModelClassificationStory;
import com.code.bibleproject.customView.PlanListView;
import com.facebook.appevents.AppUtil;

import java.util.List;

public class ClassificationStoryContentActivity extends SplashAwareActivity implements View.OnClickListener {

    public View backButton;
    public View categoryButton;
    public View nextButton;
    public TextView nextLabel;
    public PlanListView verseList;
    public TextView firstVerseText;
    public TextView groupTitle;
    public ImageView coverImage;
    public ScrollView scrollView;
    public FrameLayout contentContainer;
    public int groupId;
    public int topicId;
    /**
     * Reset and cleared in onExit. The null check there lets onExit run when no loader was set.
     */
    public NativeAdSlot storyLoader;
    public boolean hasLoaded;
    public final Rect bounds = new Rect();

    /**
     * The last-read record is written before launching. A later open without ids in its intent
     * therefore lands on this story.
     */
    public static void startStory(SplashAwareActivity context, int topicId, int groupId, String eventFrom) {
        Intent intent = new Intent(context, ClassificationStoryContentActivity.class);
        intent.putExtra("CUR_STORY_TOPIC", topicId);
        intent.putExtra("CUR_STORY_GROUP", groupId);
        intent.putExtra("EVENT_FROM", eventFrom);

        ModelClassificationStory.saveLastReadStory(topicId, groupId);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.category_btn) {
            // Passes only the topic. The category screen slides in from the right while this one
            // fades.
            Intent intent = new Intent(this, StoryCategoryActivity.class);
            intent.putExtra("CUR_STORY_TOPIC", topicId);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        } else if (id == R.id.next_btn) {
            // The story is recorded finished and reported before the next-story check, so this
            // happens even when no story follows.
            ModelClassificationStory.recordStoryFinished(topicId, groupId);
            boolean moveNext = ModelClassificationStory.hasNextStory(topicId, groupId);
            StoryProgress.report(this, topicId, groupId);
            if (!moveNext) {//如果当前故事不是当前主题下的最后一个故事,则点击按钮后直接打开下一个故事;否则提示"全部读完"
                Toast.makeText(this, getString(R.string.read_over), Toast.LENGTH_SHORT).show();
                return;
            }
            // Index 0 is the topic and index 1 the group, in startStory's argument order. finish()
            // removes this story from the back stack, so Back skips it.
            int[] storyIds = ModelClassificationStory.getNextStoryMsg(topicId, groupId);
            startStory(this, storyIds[0], storyIds[1], "Value_Enter_From_Classification_Next_Story");
            finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classification_content);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.bg101011), true);

        backButton = findViewById(R.id.back_btn);
        categoryButton = findViewById(R.id.category_btn);
        nextButton = findViewById(R.id.next_btn);
        nextLabel = (TextView) findViewById(R.id.next_btn_text);
        verseList = (PlanListView) findViewById(R.id.verse_list);
        firstVerseText = (TextView) findViewById(R.id.first_verse);
        groupTitle = (TextView) findViewById(R.id.group_name);
        coverImage = (ImageView) findViewById(R.id.story_image);

        backButton.setOnClickListener(this);
        categoryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);


        scrollView = findViewById(R.id.scrollView);
        contentContainer = (FrameLayout) findViewById(R.id.story_content_layout);


        // The task, created with code 15, runs after the scroll view has been laid out.
        scrollView.post(new TaskRunnable(this, 15));

        topicId = getIntent().getIntExtra("CUR_STORY_TOPIC", -1);
        groupId = getIntent().getIntExtra("CUR_STORY_GROUP", -1);
        // If either id is missing, both are replaced from the saved last-read story. Example:
        // topic 3 with no group uses the saved topic as well, not 3.
        if (topicId == -1 || groupId == -1) {
            int[] topicAndGroup = ModelClassificationStory.getLastReadStoryMsg();
            topicId = topicAndGroup[0];
            groupId = topicAndGroup[1];
        }
        categoryButton.setVisibility(View.GONE);

        ClassificationGroup group = ModelClassificationStory.getClassificationStoryGroup(topicId, groupId);
        // A network load is tried only for a non-empty URL that BibleUtil accepts as http. Any
        // other case, including a null group, shows the placeholder.
        if (group != null && !TextUtils.isEmpty(group.imgUrl) && BibleUtil.isHttpUrl(group.imgUrl)) {
            GenericTransitionOptions transition = new GenericTransitionOptions();
            transition.dontTransition();
            // Keying the cache on imgVersion makes Glide load the image again when the version
            // changes, instead of reusing the cached copy. dontTransition shows the image without
            // a fade.
            Glide.with(this).load("decode:" + group.imgUrl).placeholder(R.drawable.story_cover_placeholder).signature(new ObjectKey(group.imgVersion)).transition(transition).into(coverImage);
        } else {
            coverImage.setImageDrawable(getDrawable(R.drawable.story_cover_placeholder));
        }


        // Looked up separately from the cover group. The first verse is set even when it is null,
        // while the title and verse list need it non-null.
        ClassificationGroup group2 = ModelClassificationStory.getReadStory(topicId, groupId);
        List<ClassificationVersePojo> contentList = ModelClassificationStory.getVerseContentList(topicId, groupId);
        firstVerseText.setText(ModelClassificationStory.getFirstVerseText(group2));

        if (group2 != null) {
            groupTitle.setText(group2.groupName);
            MultiTypeAdapter adapter = new MultiTypeAdapter(0);
            adapter.context = this;
            adapter.items = contentList;
            verseList.setAdapter(adapter);
        }

        // The label is chosen with the same check that onClick uses, so the button text matches
        // what a tap will do.
        if (ModelClassificationStory.hasNextStory(topicId, groupId)) {//判断当前故事是否含有下一个故事
            nextLabel.setText(R.string.next);
        } else {
            nextLabel.setText(R.string.all_read);
        }
        // Formatted with the app tag, the topic and the group. It stays set until onExit clears
        // it.
        AdRequestFactory.pendingMessage = getString(R.string.ads_ad_loadedL2_msg, AppInfo.tag, Integer.valueOf(topicId), Integer.valueOf(groupId));
        Bundle params = new Bundle();
        params.putInt("s_t", topicId);
        params.putInt("s_g", groupId);
        // Each of the three known sources logs its own event with s_t and s_g. An empty or unknown
        // source logs nothing.
        String eventFrom = getIntent().getStringExtra("EVENT_FROM");
        if (!TextUtils.isEmpty(eventFrom)){
            if (eventFrom.equals("Value_Enter_From_Classification_Character")){
                AnalyticsLogger.logEvent(this,"ET_C_F_C",params);
            }else if (eventFrom.equals("Value_Enter_From_Classification_Next_Story")){
                AnalyticsLogger.logEvent(this,"ET_C_F_NS",params);
            }else if (eventFrom.equals("Value_Enter_From_Classification_Title_Img")){
                AnalyticsLogger.logEvent(this,"ET_C_F_TI",params);
            }
        }

        AdLoadHelper.load(this);

        Intent intent = getIntent();
        String eventMsg = getIntent().getStringExtra("EVENT_FROM");
        if (intent!=null){
            // The constant is on the left, so a missing EVENT_FROM does not throw. Only entries
            // from the next-story button call AdShowHelper.show.
            if("Value_Enter_From_Classification_Next_Story".equals(eventMsg)){
                AdShowHelper.show(this,"I_C_S",null,null);
            }
        }
    }

    @Override
    public final void onExit() {
        if (storyLoader != null) {
            storyLoader.reset();
            storyLoader = null;
        }
        AdRequestFactory.pendingMessage = null;
    }
}
