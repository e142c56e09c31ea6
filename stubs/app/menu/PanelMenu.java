// Stand-in for AppCompat's MenuBuilder: the menu of a toolbar's panel.
package app.menu;

import android.view.Menu;

public interface PanelMenu extends Menu {
}
