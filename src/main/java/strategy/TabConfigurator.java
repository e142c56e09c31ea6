/*
 * Sets each study-time tab's text to the string resource at its position in titles.
 */
package strategy;

import androidx.annotation.NonNull;

import com.code.bibleproject.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Titles the study-time tabs: day, week, month.
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final int[] titles = {R.string.study_tab_day, R.string.study_tab_week, R.string.study_tab_month};
    public final int kind;

    public TabConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The position indexes titles directly, so the pager can have at most three pages.
        // Position 3 throws ArrayIndexOutOfBoundsException.
        tab.setText(titles[position]);
    }
}
