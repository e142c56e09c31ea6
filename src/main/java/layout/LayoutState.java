package layout;

import android.view.View;
import android.view.ViewGroup;

// What LayoutListener needs to resize a root view around the soft keyboard.
public final class LayoutState {
    public View rootView;
    public ViewGroup.LayoutParams layoutParams;
    public boolean needsBaseline = true;
    public int baseHeight;
    public int lastHeight;
    public int statusBarHeight;
}
