/*
 * Sorts plan entries by the join time that PlanMembership records for each id, latest first.
 */
package sort;

import com.code.bibleproject.plan.entry.PlanEntry;

import java.util.Comparator;

// Orders the Today tab's joined plans: the one joined last comes first.
public final class PlanSortComparator implements Comparator<PlanEntry> {
    public final Object owner;
    public final int kind;

    public PlanSortComparator(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int compare(PlanEntry first, PlanEntry second) {
        // The arguments are swapped so a larger join time sorts earlier. Join times 500 (first)
        // and 300 (second) give Long.compare(300, 500) = -1, so 500 comes first.
        return Long.compare(com.facebook.appevents.PlanMembership.joinTime(second.getId()),
                com.facebook.appevents.PlanMembership.joinTime(first.getId()));
    }
}
