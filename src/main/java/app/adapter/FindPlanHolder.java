package app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// Row holder of a plan in a theme's plan list (MultiTypeAdapter mode 2).
public final class FindPlanHolder {
    public ImageView cover;
    public TextView title;
    public TextView progressText;
    public LinearLayout detailContainer;
    public Button actionButton;
}
