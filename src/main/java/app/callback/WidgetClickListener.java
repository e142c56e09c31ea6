/*
 * Click listener for one row of the widget list. Index 0 closes the screen; indexes 1 to 6 ask
 * WidgetHelper to pin the widget type named at that index, tagged as coming from the widget list.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import app.widget2.WidgetHelper;

// The widget list: index 0 is the back button, 1 to 6 pin the widget of that row.
public final class WidgetClickListener implements View.OnClickListener {
    /**
     * The entries line up with index. Slot 0 is null because index 0 is the back button and never
     * reaches the lookup.
     */
    public static final String[] widgets = {null, "VERSE_SHARE", "PRAYER_READ", "BIBLE_PLAN", "BIBLE_QUIZ", "BIBLE_TOOL", "MN_PRAYER_A_F"};
    public final Activity activity;
    public final int index;

    public WidgetClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Returns early so the null in slot 0 is never passed on.
        if (index == 0) {
            activity.finish();
            return;
        }
        WidgetHelper.requestPinWidget(activity, widgets[index], "Value_Enter_From_Widget_List");
    }
}
