/*
 * Shows one story chapter of a topic: its image, part number, title and verse list, plus buttons
 * to go back, open the chapter index, or move on to the next chapter. The position comes from
 * three intent extras. When the chapter extra is missing, the topic's last read group and chapter
 * are used instead. Moving forward records the current chapter as finished, starts a new instance
 * at the next position and closes this one. A static ad scene string is set on creation and
 * cleared in onExit.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdRequestFactory;

import analytics.AnalyticsLogger;

import com.bumptech.glide.signature.ObjectKey;

import adshow.AdShowHelper;

import adload.AdLoadHelper;

import app.adapter.MultiTypeAdapter;

import config.AppConfig;

import app.callback.DispatchRunnable2;
import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.bumptech.glide.RequestBuilder;
import com.code.bibleproject.R;
import com.code.bibleproject.customView.PlanListView;
import com.code.bibleproject.story.ModelStory;
import com.code.bibleproject.story.data.StoryChapter;
import com.code.bibleproject.story.data.StoryVerse;
import com.facebook.appevents.AppUtil;

import java.util.List;

public class StoryActivity extends SplashAwareActivity implements View.OnClickListener {

    public FrameLayout contentFrame;

    /**
     * Indices of the shown chapter. They are -1 until read from the intent in onCreate, and group
     * and chapter are replaced by the last read record when no chapter extra was passed.
     */
    public int topic;
    public int group;
    public int chapter;

    public ScrollView scrollView;

    public View backButton;
    public View categoryButton;
    public View nextButton;
    public TextView partView;
    public PlanListView verseList;
    public TextView chapterNameView;
    public ImageView imageView;
    public TextView nextLabel;

    public boolean loadingFlag;

    /**
     * Released in onExit, which resets it and clears the field only when it is set.
     */
    public AdController storyTask;

    public final Rect scrollRect = new Rect();

    /**
     * Passes only the topic, so onCreate falls back to the last read group and chapter and logs
     * the resume event. No interstitial is shown on this path, because the chapter extra is
     * absent.
     */
    public static void startStory(int topic, Context context) {
        Intent intent = new Intent(context, StoryActivity.class);
        intent.putExtra("CUR_STORY_TOPIC", topic);
        context.startActivity(intent);
    }

    /**
     * Stores the target as the last read position before launching. Because the chapter extra is
     * present, onCreate skips the resume lookup and shows the interstitial placement.
     */
    public static void startStoryAt(Context context, int topic, int group, int chapter) {
        Intent intent = new Intent(context, StoryActivity.class);
        intent.putExtra("CUR_STORY_TOPIC", topic);
        intent.putExtra("CUR_STORY_GROUP", group);
        intent.putExtra("CUR_STORY_CHAPTER", chapter);
        ModelStory.saveLastReadStory(topic, group, chapter);
        context.startActivity(intent);
    }

    @Override
    public final void onExit() {
        if (storyTask != null) {
            storyTask.reset();
            storyTask = null;
        }
        // Clears the static ad scene string that onCreate filled with this chapter's indices.
        AdRequestFactory.requestInfo = null;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Both the system back key and the back button end here, so leaving a story opens the main
        // screen at position 0 after the normal back handling.
        MainActivity.openMainAtPosition(0, this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_category) {
            Intent intent = new Intent(this, StoryCategoryActivity.class);
            intent.putExtra("CUR_STORY_TOPIC", topic);
            startActivity(intent);
            overridePendingTransition(R.anim.category_enter, R.anim.anim_stay);
        } else if (id == R.id.btn_next) {
            // The chapter is marked finished before the next-chapter check, so the last chapter of
            // a topic is recorded even though no new screen opens.
            ModelStory.recordStoryFinished(topic, group, chapter);
            // At the end of the topic the user only gets a toast and stays on this screen. The
            // same click event with the current position is logged in both branches.
            if (!ModelStory.hasNextStory(topic, group, chapter)) {
                Toast.makeText(this, getString(R.string.s_end_toast), Toast.LENGTH_SHORT).show();

                Bundle params = new Bundle();
                params.putInt("s_t", topic);
                params.putInt("s_g", group);
                params.putInt("s_c", chapter);
                AnalyticsLogger.logEvent(this, "CL_S_N_B", params);
            } else {
                // Index 0 of the result is the next group and index 1 the next chapter; the topic
                // stays the same.
                int[] nextPos = ModelStory.getNextStoryMsg(topic, group, chapter);
                ModelStory.saveLastReadStory(topic, nextPos[0], nextPos[1]);
                startStoryAt(this, topic, nextPos[0], nextPos[1]);

                Bundle params = new Bundle();
                params.putInt("s_t", topic);
                params.putInt("s_g", group);
                params.putInt("s_c", chapter);
                AnalyticsLogger.logEvent(this, "CL_S_N_B", params);

                // This instance closes once the next chapter has been launched, so only the new
                // reader stays open.
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_color), true);
        backButton = findViewById(R.id.btn_back);
        categoryButton = findViewById(R.id.btn_category);
        nextButton = findViewById(R.id.btn_next);
        nextLabel = findViewById(R.id.tv_next);
        verseList = findViewById(R.id.rv_verses);
        partView = findViewById(R.id.tv_part_name);
        chapterNameView = findViewById(R.id.tv_chapter_name);
        imageView = findViewById(R.id.iv_verse);
        backButton.setOnClickListener(this);
        categoryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        scrollView = findViewById(R.id.verse_list_scroller);
        contentFrame = findViewById(R.id.adv_frame);
        // Posted to the scroll view's queue, so the runnable runs after onCreate returns rather
        // than at once.
        scrollView.post(new DispatchRunnable2(this, 0));
        topic = getIntent().getIntExtra("CUR_STORY_TOPIC", -1);
        group = getIntent().getIntExtra("CUR_STORY_GROUP", -1);
        chapter = getIntent().getIntExtra("CUR_STORY_CHAPTER", -1);
        if (chapter == -1) {
            // No chapter given: resume from the last read position of this topic
            int[] lastRead = ModelStory.getLastReadStoryMsg(topic);
            group = lastRead[0];
            chapter = lastRead[1];

            Bundle params = new Bundle();
            params.putInt("s_t", topic);
            params.putInt("s_g", group);
            params.putInt("s_c", chapter);
            // The resume event is logged only on this fallback path, and it carries the group and
            // chapter that were resolved from the last read record.
            AnalyticsLogger.logEvent(this, "ET_S_F_T", params);
        }
        StoryChapter story = ModelStory.getStoryChapter(topic, group, chapter);
        // The image load is skipped when the chapter is null or has no image URL. The ObjectKey
        // signature built from imgVersion makes Glide treat a new version as a separate cache
        // entry, so a changed image is fetched again.
        if (story != null && !TextUtils.isEmpty(story.imgUrl)) {
            RequestBuilder request = Glide.with(this)
                    .load("decode:" + story.imgUrl)
                    .placeholder(R.drawable.story_default)
                    .signature(new ObjectKey(story.imgVersion));
            GenericTransitionOptions options = new GenericTransitionOptions();
            // Turns off the transition, so the loaded image replaces the placeholder without
            // animating.
            options.dontTransition();
            request.transition(options).into(imageView);
        }
        // The chapter text comes from a separate lookup. If it returns null, the title and verse
        // list stay empty but the part label below is still set.
        StoryChapter readStory = ModelStory.getReadStory(topic, group, chapter);
        // The label is one-based: chapter 0 shows "Part 1" and chapter 4 shows "Part 5".
        partView.setText(
                "Part " + (chapter + 1)
        );
        if (readStory != null) {
            chapterNameView.setText(readStory.chapterName);
            List<StoryVerse> storyVerseList = readStory.storyVerseList;
            MultiTypeAdapter myAdapter = new MultiTypeAdapter(4);
            myAdapter.context = this;
            myAdapter.items = storyVerseList;
            verseList.setAdapter(myAdapter);
        }
        // The label matches what onClick will do: advance to the next chapter, or only show the
        // end toast.
        if (ModelStory.hasNextStory(topic, group, chapter)) {
            nextLabel.setText(R.string.cont_panel);
        } else {
            nextLabel.setText(R.string.exit_panel);
        }
        // The scene string is filled with the app's scene tag and the three indices, and it is set
        // before AdLoadHelper.load runs.
        AdRequestFactory.requestInfo = getString(
                R.string.img_adv_scene,
                AppConfig.sceneTag,
                topic, group, chapter
        );
        AdLoadHelper.load(this);
        Intent intent = this.getIntent();
        // The interstitial is shown only when a chapter was passed explicitly, not when the screen
        // resumed from the topic alone.
        if (intent != null && intent.hasExtra("CUR_STORY_CHAPTER")) {
            AdShowHelper.show(this, "I_ST_NT", null, null);
        }
    }

}
