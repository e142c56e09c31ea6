// Stand-in for AppCompat's ToolbarActionBar: the toolbar's menu and the window callback that fills it.
package app.actionbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuHost {
    public Toolbar toolbar;
    public Window.Callback windowCallback;

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
