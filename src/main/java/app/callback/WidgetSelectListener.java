package app.callback;

import android.app.Activity;
import android.view.View;

import app.widget2.WidgetHelper;

// The widget list's two small widgets: 0 the prayer icon, 1 the reading icon; a tap pins it.
public final class WidgetSelectListener implements View.OnClickListener {
    public final Activity activity;
    public final int index;

    public WidgetSelectListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        WidgetHelper.requestPinWidget(activity, index == 0 ? "SMALL_WIDGET_PRAY" : "SMALL_WIDGET_READ", "Value_Enter_From_Widget_List");
    }
}
