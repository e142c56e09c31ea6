package callback;

import com.code.bibleproject.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

// The main tabs' selection: a selected tab shows its selected icon, the others their plain one.
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity host;
    public final int kind;

    public TabSelectedListener(MainActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.setIcon(host.tabIconSelectedIds[tab.getPosition()]);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        tab.setIcon(host.tabIconIds[tab.getPosition()]);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
