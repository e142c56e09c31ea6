// Stand-in for AppCompat's MenuBuilder.Callback as the toolbar action bar uses it.
package app.menu;

import android.view.MenuItem;

public interface PanelMenuCallback {
    boolean onMenuItemSelected(PanelMenu menu, MenuItem item);

    void onMenuPanelChanged(PanelMenu menu);
}
