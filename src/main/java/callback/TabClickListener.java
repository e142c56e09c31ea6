package callback;

import android.view.View;

import com.code.bibleproject.activity.MainActivity;

// A main tab's click: kind 0 opens the Bible page, kind 1 the plan page.
public final class TabClickListener implements View.OnClickListener {
    public final MainActivity host;
    public final int kind;

    public TabClickListener(MainActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(kind == 0 ? 1 : 3, false);
    }
}
