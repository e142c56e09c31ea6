package callback;

import androidx.viewpager2.widget.ViewPager2;

import com.code.bibleproject.activity.MainActivity;

// The main pager's page change: the page just shown gets its startup popups.
public final class MainPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity host;
    public final int kind;

    public MainPageCallback(MainActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        host.showStartupPopups();
    }
}
