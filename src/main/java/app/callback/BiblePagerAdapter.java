/*
 * Supplies ViewPager2 pages for three owners, chosen by kind. For kinds 2 and 3, the pages come
 * from a prebuilt fragments list on the owning activity. For every other kind, a fresh
 * BibleContentFragment is created per position. getItemCount and createFragment apply the same
 * kind switch, so the page count and the pages always come from the same owner.
 */
package app.callback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.StudyTimeActivity;
import com.code.bibleproject.bible.fragment.BibleContentFragment;

import app.fragment.BibleReadFragment;

/**
 * The pages of a ViewPager2 by kind: 2 the main tabs, 3 the study-time tabs, 5 the chapters of
 * the book being read (page n is chapter n + 1; the page gets "book" and "chapter" arguments).
 */
public final class BiblePagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    /**
     * Its real type must match kind: MainActivity for 2, StudyTimeActivity for 3, and
     * BibleReadFragment otherwise. A mismatch throws ClassCastException.
     */
    public final Object owner;
    public final int kind;

    /**
     * Used when the pager lives inside a fragment and must follow that fragment's manager and
     * lifecycle.
     */
    public BiblePagerAdapter(Object owner, FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Used when the pager belongs directly to an activity.
     */
    public BiblePagerAdapter(Object owner, FragmentActivity activity, int kind) {
        super(activity);
        this.owner = owner;
        this.kind = kind;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Any kind other than 2 or 3 falls to the chapter case, not only 5.
        switch (kind) {
            case 2:
                // Returns the existing fragment instance instead of creating one, so each list
                // entry must not be attached elsewhere.
                return (Fragment) ((MainActivity) owner).fragments.get(position);
            case 3:
                return (Fragment) ((StudyTimeActivity) owner).fragments.get(position);
            default:
                BibleContentFragment page = new BibleContentFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("book", ((BibleReadFragment) owner).readPosition.book);
                // Positions start at 0 and chapters at 1, so page 0 shows chapter 1 and page 4
                // shows chapter 5.
                arguments.putInt("chapter", position + 1);
                page.setArguments(arguments);
                return page;
        }
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 2:
                return ((MainActivity) owner).fragments.size();
            case 3:
                return ((StudyTimeActivity) owner).fragments.size();
            default:
                // Must be kept in step with the book in readPosition, or pages past the book's
                // last chapter can be requested.
                return ((BibleReadFragment) owner).chapterCount;
        }
    }
}
