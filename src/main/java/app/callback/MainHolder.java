package app.callback;

import android.view.View;

import com.code.bibleproject.activity.MainActivity;

// A main tab's click: kind 1 opens the Today page, kind 0 the quiz page.
public final class MainHolder implements View.OnClickListener {
    public final MainActivity host;
    public final int kind;

    public MainHolder(MainActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(kind == 1 ? 0 : 2, false);
    }
}
