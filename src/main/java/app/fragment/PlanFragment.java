/*
 * Shows the plan tab. onViewCreated loads the plan themes, drops any theme that has no plans and
 * binds the rest to the list. Each onResume warns when offline, marks the plan notification as
 * shown, shows either the current-plan card or the entry to the latest plans, and refreshes the
 * list. onPause records the time since the last resume as study time and refreshes the widget, so
 * resumeTime and pauseTime are shared state that relies on resume and pause alternating. Taps open
 * the current plan, the user's plans or the full plan list.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.MultiTypeAdapter;
import analytics.AnalyticsLogger;
import logging.AppLog;
import notifytype.NotifyType;
import notifyview.RemoteNotifyHelper;
import plans.PlanRepository;
import app.widget2.WidgetHelper;
import util.AdCountChecker;

import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.MyPlanActivity;
import com.code.bibleproject.activity.ShowAllPlansActivity;
import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.customView.PlanListView;
import com.code.bibleproject.customView.RadiusImageView;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.ThemeEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class PlanFragment extends Fragment implements View.OnClickListener {
    /**
     * Replaced in onViewCreated by the filtered theme list, which the adapter then displays.
     */
    public ArrayList themes = new ArrayList();
    public View viewCurrentPlan, viewLatestPlan;
    public RadiusImageView ivCurrentPlan;
    public PlanListView lvPlan;
    public MultiTypeAdapter planAdapter;
    public TextView tvPlanProgress, tvCurrentPlanName;
    public PlanEntry currentPlan;
    /**
     * Set in onResume and reset to 0 in onPause, so it holds a value only while the fragment is
     * resumed.
     */
    public long resumeTime = 0L;
    public long pauseTime = 0L;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Colors the status bar, then pads the header so it sits below the status bar.
        com.facebook.appevents.AppUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimary), true);
        FragmentActivity activity = getActivity();
        com.facebook.appevents.AppUtil.padBelowStatusBar(view.findViewById(R.id.head), activity);

        viewCurrentPlan = view.findViewById(R.id.llMyCurrentPlan);
        viewCurrentPlan.setOnClickListener(this);
        ivCurrentPlan = view.findViewById(R.id.ivCurrentPlan);
        viewLatestPlan = view.findViewById(R.id.llLatestPlan);
        viewLatestPlan.setOnClickListener(this);
        lvPlan = view.findViewById(R.id.lvPlan);
        tvPlanProgress = view.findViewById(R.id.tvPlanProgress);
        tvCurrentPlanName = view.findViewById(R.id.tvCurrentPlanName);
        Button btAllPlan = view.findViewById(R.id.btAllPlan);
        btAllPlan.setOnClickListener(this);

        // Empties the list held before the reassignment below, not the list that replaces it.
        themes.clear();

        themes = PlanRepository.getThemes();
        // Removing through the iterator avoids a ConcurrentModificationException; it removes from
        // the list PlanRepository returned.
        Iterator<ThemeEntity> iterator = ((ArrayList<ThemeEntity>) themes).iterator();
        while (iterator.hasNext()) {
            ThemeEntity theme = iterator.next();
            // 主题下不存在计划，移除主题
            if (theme.getThemePlans().size() == 0) {
                iterator.remove();
            }
        }

        planAdapter = new MultiTypeAdapter(getContext(), themes);
        lvPlan.setAdapter(planAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a toast is shown when offline; the rest of onResume still runs.
        if (!AdCountChecker.isNetworkAvailable(MainApplication.instance)) {
            Toast.makeText(MainApplication.instance, R.string.download_no_network, Toast.LENGTH_SHORT).show();
        }

        resumeTime = System.currentTimeMillis();
        // Marks the plan notification type as shown each time this tab resumes.
        RemoteNotifyHelper.markShown(requireContext(), NotifyType.PLAN);

        currentPlan = PlanRepository.getCurrentPlan(MainApplication.instance);
        // Exactly one of the two views is visible: the current-plan card when a plan exists,
        // otherwise the latest-plans entry.
        if (currentPlan == null) {
            viewCurrentPlan.setVisibility(View.GONE);
            viewLatestPlan.setVisibility(View.VISIBLE);
        } else {
            viewCurrentPlan.setVisibility(View.VISIBLE);
            viewLatestPlan.setVisibility(View.GONE);
            // The prefixed picture string is the model passed to Glide, and the placeholder is
            // shown both while loading and if loading fails.
            Glide.with(requireContext())
                    .load("decode:" + currentPlan.getPicture())
                    .placeholder(R.drawable.alpha_placeholder)
                    .error(R.drawable.alpha_placeholder)
                    .into(ivCurrentPlan);

            tvCurrentPlanName.setText(currentPlan.getTitle());
            tvPlanProgress.setText(PlanRepository.getProgressText(currentPlan.getId()));
        }

        // Redraws the theme list on every resume without reloading the themes.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Records elapsed milliseconds: a resume at 1,000 and a pause at 61,000 records 60,000.
        AppLog.recordStudyTime(getContext(), pauseTime - resumeTime);
        resumeTime = 0;
        pauseTime = 0;

        WidgetHelper.refreshPrayerReadWidget(requireContext());
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.llMyCurrentPlan) {
            // With no current plan the card is hidden, so a tap here does nothing.
            if (currentPlan == null) {
                return;
            }
            // The plan id travels under the e_s_p_a_i_k extra so the started activity knows which
            // plan to open.
            startActivity(new Intent(getContext(), StartPlanActivity.class)
                    .putExtra("e_s_p_a_i_k", currentPlan.getId())
                    .putExtra("Key_Enter_From", "Value_Enter_From_My_Latest_Plan"));
        } else if (v.getId() == R.id.btAllPlan) {
            Intent intent = new Intent(getContext(), MyPlanActivity.class);
            AnalyticsLogger.logEvent(getContext(), "", null);
            startActivity(intent);
        } else if (v.getId() == R.id.llLatestPlan) {
            startActivity(new Intent(getContext(), ShowAllPlansActivity.class)
                    .putExtra("Key_Enter_From", "Value_Enter_From_My_Latest_Plan"));
        }
    }
}
