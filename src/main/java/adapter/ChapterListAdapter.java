/*
 * Serves one row per chapter name, reusing the passed view or inflating story_list_item_child.
 * Each bind reads from ModelStory which chapter was last read and whether this one is finished, so
 * a row shows progress as of its latest bind. activity, chapterNames and topicId are public fields
 * with no constructor, and they must be set before the list asks for a count or a view.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.StoryActivity;
import com.code.bibleproject.story.ModelStory;

import java.util.List;

/**
 * The chapters of a topic with one group (group 0), rowed like StoryExpandableListAdapter's
 * children: the last-read chapter full, the others dimmed, finished ones checked.
 */
public final class ChapterListAdapter extends BaseAdapter {
    public Activity activity;
    public List<String> chapterNames;
    public int topicId;

    @Override
    public final int getCount() {
        return chapterNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return chapterNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while chapterNames keeps its
        // order.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.story_list_item_child, parent, false);
        }
        // The listener is set again on every bind so that a recycled row opens the chapter at its
        // new position, always in group 0.
        view.findViewById(R.id.story_list_item_child_check_container).setOnClickListener(v ->
                StoryActivity.startStoryAt(activity, topicId, 0, position));
        TextView name = view.findViewById(R.id.story_list_item_child_name);
        name.setText(chapterNames.get(position));
        // Index 1 of the last-read record is compared with the position. If it is 2, row 2 shows
        // at full opacity and every other row at 0.6.
        name.setAlpha(ModelStory.getLastReadStoryMsg(topicId)[1] == position ? 1.0f : 0.6f);
        view.findViewById(R.id.story_list_item_child_check_mark).setVisibility(
                ModelStory.checkStoryChapterFinished(topicId, 0, position) ? View.VISIBLE : View.GONE);
        return view;
    }
}
