package app.banner;

import app.fragment.TodayFragment;

// A page part that offers a rewarded video; owner is the page it sits on.
public final class BannerHost {
    public TodayFragment owner;
}
