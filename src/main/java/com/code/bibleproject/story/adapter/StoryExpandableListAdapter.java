/*
 * Feeds an expandable list with story groups and, for each group, the child story titles found in
 * a map keyed by the group's title. Each bind asks ModelStory for the topic's last-read position
 * and finished state, so rows show current progress only when the list redraws. Child rows
 * highlight the last-read story, show a check mark when finished, and open StoryActivity at that
 * topic, group and child when tapped. Group rows show the group highlight, an expand or collapse
 * icon, a finished mark and a finished/total count.
 */
package com.code.bibleproject.story.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.StoryActivity;
import com.code.bibleproject.story.ModelStory;

import java.util.List;
import java.util.Map;

public class StoryExpandableListAdapter extends BaseExpandableListAdapter {

    Context context;
    int topic;
    private Map<String, List<String>> childData;
    private List<String> groupData;

    public StoryExpandableListAdapter(Context context, int i, List<String> list, Map<String, List<String>> map) {
        this.context = context;
        this.groupData = list;
        this.childData = map;
        this.topic = i;
    }

    /**
     * Colors the whole string with one span; 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, and the
     * color is a packed ARGB int.
     */
    private SpannableStringBuilder getColorFulString(String str) {
        int color_item_select = -2928343;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color_item_select), 0, str.length(), 33);
        return spannableStringBuilder;
    }

    /**
     * Requires the map to hold a list under the group's title, since the result of get is used
     * without a check.
     */
    public Object getChild(int groupPosition, int childPosition) {
        String str = this.groupData.get(groupPosition);
        return this.childData.get(str).get(childPosition);
    }

    /**
     * Child ids are positions inside their group, so they repeat across groups;
     * BaseExpandableListAdapter combines them with the group id to tell rows apart.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, final int childPosition, boolean z, View view, ViewGroup viewGroup) {
        View vg = view;
        if (vg == null) {
            // Inflates only when no recycled row is passed in; every later step rebinds text,
            // alpha, listener and check mark, so a reused row keeps none of its old state.
            vg = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.story_list_item_child, null);
        }
        View vgCheckContain = vg.findViewById(R.id.story_list_item_child_check_container);
        // The lambda captures this bind's positions, and the listener is replaced on each rebind,
        // so a recycled row opens the story it now shows.
        vgCheckContain.setOnClickListener(v ->
                StoryActivity.startStoryAt(StoryExpandableListAdapter.this.context, StoryExpandableListAdapter.this.topic, groupPosition, childPosition));
        TextView textView = vg.findViewById(R.id.story_list_item_child_name);
        String str = this.groupData.get(groupPosition);
        String _StoryName = this.childData.get(str).get(childPosition);
        // The result holds [group, child] of the last-read story; both must match, so [2, 0]
        // highlights only the first child of group 2.
        int[] storyPosition = ModelStory.getLastReadStoryMsg(this.topic);
        if (storyPosition[0] == groupPosition && storyPosition[1] == childPosition) {

            textView.setText(getColorFulString(_StoryName));
            textView.setAlpha(1.0f);
        } else {
            textView.setText(_StoryName);
            // Rows other than the last-read one are drawn at 60% opacity.
            textView.setAlpha(0.6f);
        }

        View viewCheckMark = vg.findViewById(R.id.story_list_item_child_check_mark);
        if (ModelStory.checkStoryChapterFinished(this.topic, groupPosition, childPosition)) viewCheckMark.setVisibility(View.VISIBLE);
        else viewCheckMark.setVisibility(View.GONE);
        return vg;
    }

    /**
     * Unlike getChild, a group title with no list in the map counts as zero children rather than
     * failing.
     */
    public int getChildrenCount(int i) {
        List<String> list = this.childData.get(this.groupData.get(i));
        return list != null ? list.size() : 0;
    }

    public Object getGroup(int i) {
        return this.groupData.get(i);
    }

    public int getGroupCount() {
        return this.groupData.size();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "InflateParams"})
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        View vg = view;
        if (vg == null) {
            vg = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.story_list_item_group, null);
        }

        TextView textView = vg.findViewById(R.id.story_list_item_group_name);
        ImageView imageView = vg.findViewById(R.id.story_list_item_group_expand_icon);
        int[] storyPosition = ModelStory.getLastReadStoryMsg(this.topic);
        // Only the group index is compared, so the group holding the last-read story stays
        // highlighted whether or not it is expanded.
        if (storyPosition[0] == i) {
            textView.setText(getColorFulString(this.groupData.get(i)));
        } else {
            textView.setText(this.groupData.get(i));
        }
        // z is the expanded flag: expanded shows the up icon and allows two title lines, collapsed
        // shows the down icon and one line.
        if (z) {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_collaps_up_dark_small));
            textView.setMaxLines(2);
        } else {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_expand_down_dark_small));
            textView.setMaxLines(1);
        }

        View vCheckMark = vg.findViewById(R.id.story_list_item_group_check_mark);
        if (ModelStory.checkStoryGroupFinished(this.topic, i))
            vCheckMark.setVisibility(View.VISIBLE);
        else vCheckMark.setVisibility(View.GONE);

        TextView textCount = vg.findViewById(R.id.story_list_item_group_progress);
        // The result holds [finished, total], shown as text such as "3/10".
        int[] countMsg = ModelStory.getStoryGroupFinishedCountAndTotalCount(this.topic, i);
        String sb = countMsg[0] +
                "/" +
                countMsg[1];
        textCount.setText(sb);

        return vg;
    }

    public long getGroupId(int i) {
        return (long) i;
    }

    /**
     * Ids are positions, so they stay stable only while the order of groups and children does not
     * change.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
