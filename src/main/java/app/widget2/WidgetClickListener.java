/*
 * Clicking the card asks WidgetHelper.requestPinWidget to pin one widget, named by index into the
 * widgets table, with a fixed source tag.
 */
package app.widget2;

import android.content.Context;
import android.view.View;

// The result page's widget card: pins the widget it offers.
public final class WidgetClickListener implements View.OnClickListener {
    public static final String[] widgets = {"BIBLE_TOOL", "MN_PRAYER_A_F", "VERSE_SHARE", "SMALL_WIDGET_PRAY", "SMALL_WIDGET_READ"};
    public final Context context;
    public final int index;

    public WidgetClickListener(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The index is checked only here: one outside 0 to 4 throws ArrayIndexOutOfBoundsException
        // on click. Index 2 pins VERSE_SHARE.
        WidgetHelper.requestPinWidget(context, widgets[index], "Value_Enter_From_MN_Result_Page");
    }
}
