// Stand-in for FragmentStateAdapter as its grace-period task sees it (shrunk name): o is the grace
// period flag, d() ends it and removes fragments no longer needed.
package androidx.viewpager2.adapter;

import androidx.fragment.app.FragmentActivity;

public abstract class c_2 extends FragmentStateAdapter {
    public boolean o;

    public c_2(FragmentActivity activity) {
        super(activity);
    }

    public final void d() {
        mIsInGracePeriod = o;
        gcFragments();
    }
}
