package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

// Row holder of a plan day's verse (MultiTypeAdapter mode 1).
public final class DailyPlanHolder {
    public TextView text;
    public LinearLayout container;
}
