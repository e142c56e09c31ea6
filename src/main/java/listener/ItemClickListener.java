/*
 * Handles a tap on a classification row by acting on the adapter's ClassificationStoryActivity. A
 * character tap moves the selection, refills the activity's chapter list and shows the chapter
 * list in place of the title; a story tap starts the content screen.
 */
package listener;

import android.view.View;

import app.adapter.ClassificationAdapter;

import com.code.bibleproject.activity.ClassificationStoryActivity;
import com.code.bibleproject.activity.ClassificationStoryContentActivity;
import com.code.bibleproject.bible.pojo.ClassificationChatacterPojo;
import com.code.bibleproject.bible.pojo.ClassificationPojo;
import com.code.bibleproject.classification_story.ModelClassificationStory;

/**
 * A row of the classification browser: kind 1 a character tab (selects it and lists that
 * character's stories), 2 a story of the list (opens it).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ClassificationAdapter adapter;
    public final Object item;

    public ItemClickListener(int kind, ClassificationAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ClassificationStoryActivity activity = adapter.activity;
        if (kind == 1) {
            ClassificationChatacterPojo character = (ClassificationChatacterPojo) item;
            // The selection is decided by identity with the tapped item, so exactly that tab is
            // set and every other tab is cleared before the redraw.
            for (Object tab : adapter.items) {
                ((ClassificationChatacterPojo) tab).setSelect(tab == character);
            }
            adapter.notifyDataSetChanged();
            // The list is cleared first so the previous character's stories don't remain, and
            // chapterAdapter is told only once the new list is complete.
            activity.chapterList.clear();
            activity.chapterList.addAll(ModelClassificationStory.getShowStoryChapterListByCharacter(character.getTopicId()));
            activity.chapterAdapter.notifyDataSetChanged();
            activity.titleView.setVisibility(View.GONE);
            activity.chapterRecycler.setVisibility(View.VISIBLE);
        } else {
            // Any kind other than 1 is taken as a story tap, so item must then be a
            // ClassificationPojo or the cast throws.
            ClassificationPojo story = (ClassificationPojo) item;
            ClassificationStoryContentActivity.startStory(activity, story.getTopicId(), story.getGroupId(),
                    "Value_Enter_From_Classification_Character");
        }
    }
}
