/*
 * TabLayoutMediator calls onConfigureTab once per tab position, and titles and icons come from the
 * activity's arrays.
 */
package callback;

import androidx.annotation.NonNull;

import com.code.bibleproject.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Gives each main tab its title and icon by position.
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public TabConfigurator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Position indexes tabTitleIds and tabIconIds directly, so both need an entry for every
        // pager page. The icon set here is the plain one, which TabSelectedListener swaps on
        // selection.
        tab.setText(activity.tabTitleIds[position]);
        tab.setIcon(activity.tabIconIds[position]);
    }
}
