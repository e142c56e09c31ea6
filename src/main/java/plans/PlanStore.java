/*
 * Holds the parsed plan config in static fields and checks a candidate config before it is used.
 * isValid runs check, which walks every plan and item in list order and returns the first failing
 * error code, and it keeps that code in errorCode. The getters read currentPlan and plansById, so
 * they need a loaded config. Joined-plan lists come from PlanMembership, newest join first, and
 * the progress and text helpers look plans up by id.
 */
package plans;

import android.content.Context;
import android.text.TextUtils;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.PlanItem;
import com.code.bibleproject.plan.entry.ServicePlanEntity;
import com.code.bibleproject.plan.entry.ThemeEntity;
import com.facebook.appevents.PlanMembership;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

// The reading plans that MainApplication loads from the plan config, and the user's progress in
// them (membership is kept by PlanMembership).
public class PlanStore {
    /**
     * getProgressText(int) takes no context argument and uses this one.
     */
    public static Context appContext;
    // Why the last config was rejected, read by MainApplication: 1 InvalidFormat, 2 RepeatFormat,
    // 3 DataZeroLength, 4 TotalDaysIsWrong, 5 ChapterCategoryIsWrong, 6 TitleIsNull,
    // 7 BookOrChapterLessThanZero, 8 VerseLessThanZero, 9 VerseTextIsNull.
    public static int errorCode;
    public static ServicePlanEntity currentPlan;
    public static final HashMap<Integer, PlanEntry> plansById = new HashMap<>();
    /**
     * This is the same map object as plansById under a second name, so a write through either is
     * seen by both.
     */
    public static final HashMap<Integer, PlanEntry> planMap = plansById;
    public static final HashMap<Integer, ThemeEntity> categoriesByIndex = new HashMap<>();
    public static final HashSet<Integer> category1Ids = new HashSet<>();

    public static boolean isValid(ServicePlanEntity data) {
        int code = check(data);
        if (code != 0) {
            // Only a failure overwrites errorCode, so after a passing check it still holds the
            // previous rejection reason.
            errorCode = code;
        }
        return code == 0;
    }

    /**
     * Returns 0 when the config is valid. A config with several faults reports only the earliest
     * one met in list order.
     */
    private static int check(ServicePlanEntity data) {
        if (data == null || data.plansList == null || data.category == null) {
            return 1;
        }
        if (data.plansList.isEmpty()) {
            return 3;
        }
        HashSet<Integer> ids = new HashSet<>();
        for (PlanEntry plan : data.plansList) {
            // ids.add returns false for an id already seen, so two plans with id 7 give 2.
            if (!ids.add(plan.id)) {
                return 2;
            }
            if (plan.planData == null || plan.planData.isEmpty()) {
                return 3;
            }
            if (TextUtils.isEmpty(plan.title)) {
                return 6;
            }
            HashSet<Integer> days = new HashSet<>();
            for (PlanItem item : plan.planData) {
                if (item.day < 1 || item.day > plan.totalDays) {
                    return 4;
                }
                days.add(item.day);
                if (item.chapterCategory != 0 && item.chapterCategory != 1) {
                    return 5;
                }
                if (item.book <= 0 || item.chapter <= 0) {
                    return 7;
                }
                if (item.chapterCategory == 0 && (item.startVerse <= 0 || item.endVerse < item.startVerse)) {
                    return 8;
                }
                // Category 0 items look up their start verse and category 1 items look up verse 1
                // of the chapter, so the text must exist in the loaded Bible.
                if (TextUtils.isEmpty(ModelBible.getVerseValue(item.book, item.chapter, item.chapterCategory == 0 ? item.startVerse : 1))) {
                    return 9;
                }
            }
            // With the range check above, every day from 1 to totalDays needs an item. For
            // example, totalDays 3 with item days 1, 1, 2 passes each range check but gives the
            // set {1, 2} of size 2, so the result is 4.
            if (days.size() != plan.totalDays) {
                return 4;
            }
        }
        return 0;
    }

    public static PlanEntry getPlan(int id) {
        return plansById.get(id);
    }

    public static ArrayList<PlanEntry> getAllPlans() {
        // Returns a copy, so callers may reorder or trim it without touching currentPlan.
        return new ArrayList<>(currentPlan.plansList);
    }

    public static ArrayList<ThemeEntity> getThemes() {
        return new ArrayList<>(currentPlan.category);
    }

    // The joined plans, the latest joined first.
    public static ArrayList<PlanEntry> getJoinedPlans(Context context) {
        ArrayList<PlanEntry> plans = new ArrayList<>();
        for (PlanEntry plan : currentPlan.plansList) {
            if (PlanMembership.isJoined(plan.id)) {
                plans.add(plan);
            }
        }
        // The arguments are swapped in Long.compare, which sorts by descending join time, newest
        // first.
        plans.sort((a, b) -> Long.compare(PlanMembership.joinTime(b.id), PlanMembership.joinTime(a.id)));
        return plans;
    }

    public static ArrayList<PlanEntry> loadPlans(Context context) {
        return getJoinedPlans(context);
    }

    // The latest joined plan, or null.
    public static PlanEntry getCurrentPlan(Context context) {
        ArrayList<PlanEntry> plans = getJoinedPlans(context);
        return plans.isEmpty() ? null : plans.get(0);
    }

    // The two latest joined plans; a missing one is null.
    public static ArrayList<PlanEntry> getTodayPlans(Context context) {
        ArrayList<PlanEntry> plans = getJoinedPlans(context);
        // Pads with null so the result always has exactly two entries, even with zero or one
        // joined plan.
        while (plans.size() < 2) {
            plans.add(null);
        }
        return new ArrayList<>(plans.subList(0, 2));
    }

    public static ArrayList<PlanEntry> getRecommendedPlans(Context context) {
        return getTodayPlans(context);
    }

    // Percent of the plan's days read.
    public static int getProgress(int id, Context context) {
        // Integer percent capped at 100: 7 of 30 days gives 700 / 30 = 23. A config that passed
        // check has totalDays of at least 1.
        return Math.min(100, PlanMembership.daysRead(id, context) * 100 / getPlan(id).totalDays);
    }

    public static int getProgressPercent(int id, Context context) {
        return getProgress(id, context);
    }

    public static String getProgressText(int id, Context context) {
        return context.getString(R.string.plan_progress_days, PlanMembership.daysRead(id, context), getPlan(id).totalDays);
    }

    public static String getProgressText(int id) {
        return getProgressText(id, appContext);
    }

    public static String getDescriptionText(int id) {
        return getPlan(id).describe;
    }

    public static String getPlanDescription(int id, Context context) {
        return getDescriptionText(id);
    }
}
