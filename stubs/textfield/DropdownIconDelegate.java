// Stand-in for Material's dropdown-menu end-icon delegate: whether its popup shows.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate extends EndIconBase {
    public DelegateTextWatcher textWatcher;
    public boolean popupShowing;

    // Told before popupShowing changes; the stand-in's icon has no arrow to turn.
    public void onPopupShowingChanged(boolean showing) {
    }

    // The end icon's click: opens the drop-down, or closes it when open.
    public static void showDropdown(DropdownIconDelegate delegate, AutoCompleteTextView editText) {
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.showDropDown();
        }
    }
}
