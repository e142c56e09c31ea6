/*
 * Lists one row per plan day, from 1 to plan.getTotalDays(). Each row's title uses a read or
 * unread string, and its text joins that day's readings from plan.getPlanData(). Tapping a row
 * opens DailyPlanActivity for that plan and day. activity and plan are public fields that must be
 * set before the list counts or binds.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.DailyPlanActivity;
import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.PlanItem;
import com.facebook.appevents.PlanMembership;

// The day list of a plan's page: each day with its readings; a day opens its reading.
public final class PlanDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public StartPlanActivity activity;
    public PlanEntry plan;

    public PlanDetailAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ui_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are 0-based and days 1-based, so position 0 is day 1.
        int day = position + 1;
        // A day counts as read when it is no later than the number of days read. With 3 read, days
        // 1 to 3 get plan_day_read and day 4 gets plan_day.
        boolean read = day <= PlanMembership.daysRead(plan.getId(), activity);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(activity.getString(read ? R.string.plan_day_read : R.string.plan_day, day));
        StringBuilder readings = new StringBuilder();
        // Each bind scans every item of the plan and keeps those for this day, so the work grows
        // with the plan's length.
        for (PlanItem item : plan.getPlanData()) {
            if (item.day == day) {
                // The separator goes before every reading except the first. Chapter category 0
                // adds a verse range, giving for example "Genesis 1:1-10"; other categories give
                // the chapter alone, as in "Genesis 1, Exodus 2".
                readings.append(readings.length() > 0 ? ", " : "").append(ModelBible.getBookName(item.book)).append(' ').append(item.chapter);
                if (item.getChapterCategory() == 0) {
                    readings.append(':').append(item.startVerse).append('-').append(item.endVerse);
                }
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.row_text)).setText(readings);
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, DailyPlanActivity.class)
                .putExtra("e_d_p_a_i_k", plan.getId())
                .putExtra("e_d_p_a_d_k", day)));
    }

    @Override
    public int getItemCount() {
        return plan.getTotalDays();
    }
}
