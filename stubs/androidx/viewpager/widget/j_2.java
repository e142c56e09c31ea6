// Stand-in for ViewPager as its end-of-scroll task sees it (shrunk name): the scroll state and the
// page population, opened up to that task.
package androidx.viewpager.widget;

import android.content.Context;

public class j_2 extends ViewPager {
    public j_2(Context context) {
        super(context);
    }

    @Override
    public void setScrollState(int state) {
        super.setScrollState(state);
    }

    @Override
    public void populate() {
        super.populate();
    }
}
