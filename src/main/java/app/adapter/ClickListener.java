/*
 * One click listener serves three list kinds. The kind decides both how adapter is cast and what
 * the item is: a story, a verse or a theme.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.ClassificationStoryContentActivity;
import com.code.bibleproject.activity.FindMorePlanActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.bible.pojo.ClassificationPojo;
import com.code.bibleproject.bible.pojo.ClassificationVersePojo;
import com.code.bibleproject.plan.entry.ThemeEntity;

/**
 * A list row by kind: 0 a story of the classification browser, 1 a verse of a story (opens it in
 * the Bible), 2 a plan theme (opens its plans).
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a ClassificationAdapter, while kinds 1 and 2 need a MultiTypeAdapter. A
        // mismatched pairing throws ClassCastException on click.
        switch (kind) {
            case 0:
                ClassificationPojo story = (ClassificationPojo) item;
                ClassificationStoryContentActivity.startStory(((ClassificationAdapter) adapter).activity,
                        story.getTopicId(), story.getGroupId(), "Value_Enter_From_Classification_Title_Img");
                return;
            case 1:
                ClassificationVersePojo verse = (ClassificationVersePojo) item;
                MainActivity.openBibleVerse(((MultiTypeAdapter) adapter).context, verse.getBook(), verse.getChapter(), verse.getVerse());
                return;
            default:
                MultiTypeAdapter themeAdapter = (MultiTypeAdapter) adapter;
                // The theme's index goes in the THEME_INDEX extra, which FindMorePlanActivity uses
                // to show that theme's plans.
                themeAdapter.context.startActivity(new Intent(themeAdapter.context, FindMorePlanActivity.class)
                        .putExtra("THEME_INDEX", ((ThemeEntity) item).getIndex()));
        }
    }
}
