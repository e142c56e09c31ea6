/*
 * Builds one list row per plan for a BaseAdapter-backed list. getView fills a recycled or newly
 * inflated row with the plan's cover, title and either progress or description text, then wires a
 * tap that opens StartPlanActivity. activity must be set before the list first draws, since
 * inflation, sizing, image loading and navigation all go through it. A joined plan shows its
 * progress text and any other plan shows its description text.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.MyPlanActivity;
import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.facebook.appevents.PlanMembership;

import java.util.ArrayList;

import plans.PlanStore;

// Plan rows (cover, title, progress or description) that open the plan. Used for all plans and,
// with activityRef set, for the user's plans.
public class PlanListAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * A raw list read by position. Every element must be a PlanEntry, or the cast in getView
     * throws.
     */
    public ArrayList plans;
    // Cover height as a share of the screen width.
    public float scale = 0.5f;
    /**
     * Only compared with null here: when it is set, a tap reports that the plan was opened from My
     * Plans.
     */
    public MyPlanActivity activityRef;

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row keeps its old contents and listeners, so every field below is set again
        // on each call.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_find_plan, parent, false);
        }
        PlanEntry plan = (PlanEntry) plans.get(position);
        ImageView cover = view.findViewById(R.id.iv_find_plan_cover);
        // The height is taken from the screen width rather than the row width. For example, 1080
        // px wide times 0.5 gives a 540 px cover, and the cast drops any fraction.
        cover.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().widthPixels * scale);
        // The same placeholder drawable is shown while the image loads and if loading fails.
        Glide.with(activity).load("decode:" + plan.getPicture())
                .placeholder(R.drawable.plan_cover_placeholder).error(R.drawable.plan_cover_placeholder).into(cover);
        ((TextView) view.findViewById(R.id.tv_find_plan_title)).setText(plan.getTitle());
        ((TextView) view.findViewById(R.id.tv_find_plan_progress)).setText(PlanMembership.isJoined(plan.getId())
                ? PlanStore.getProgressText(plan.getId(), activity) : PlanStore.getDescriptionText(plan.getId()));
        // One listener serves both the detail area and the start button, so both taps open the
        // same plan with the same entry tag.
        View.OnClickListener open = v -> activity.startActivity(new Intent(activity, StartPlanActivity.class)
                .putExtra("e_s_p_a_i_k", plan.getId())
                .putExtra("Key_Enter_From", activityRef != null ? "Value_Enter_From_My_Plans" : "Value_Enter_From_All_Plans"));
        view.findViewById(R.id.ll_find_plan_detail).setOnClickListener(open);
        view.findViewById(R.id.btn_find_plan_start).setOnClickListener(open);
        return view;
    }
}
