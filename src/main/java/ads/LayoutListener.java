/*
 * Global-layout callback with two roles chosen by mode. Mode 0 starts the single MAX banner
 * request once the container has been laid out. Any other mode resizes a root view so content
 * stays above the soft keyboard: it records the root height once as a baseline, and on each layout
 * where the visible window height changes it either sets the layout height to the visible area
 * plus the status bar height or restores the baseline.
 */
package ads;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.code.bibleproject.app.MainApplication;

import layout.LayoutState;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public LayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode) {
            default: {
                LayoutState layoutState = (LayoutState) target;
                // The first callback captures the root height before any keyboard appears; later
                // calls restore this value when the keyboard closes.
                if (layoutState.needsBaseline) {
                    layoutState.baseHeight = layoutState.rootView.getHeight();
                    layoutState.needsBaseline = false;
                }
                Rect rect = new Rect();
                layoutState.rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                // Comparing with lastHeight skips layouts that did not change the visible area, so
                // the requestLayout below does not trigger endless re-layouts.
                if (visibleHeight != layoutState.lastHeight) {
                    int rootFullHeight = layoutState.rootView.getRootView().getHeight();
                    // Whatever the visible frame does not cover counts as keyboard; for example, a
                    // 2000 px root with 1200 px visible gives 800.
                    int keyboardHeight = rootFullHeight - visibleHeight;
                    int resourceId = MainApplication.instance.getResources().
                            getIdentifier("status_bar_height", "dimen", "android");
                    // If the platform dimension is not found, statusBarHeight keeps its previous
                    // value.
                    if (resourceId > 0) {
                        layoutState.statusBarHeight = MainApplication.instance.getResources().
                                getDimensionPixelSize(resourceId);
                    }
                    // Treated as an open keyboard when it covers more than a quarter of the screen
                    if (keyboardHeight > rootFullHeight / 4) {
                        LayoutState state2 = layoutState;
                        // Since rootFullHeight - keyboardHeight equals visibleHeight, this is
                        // visible height plus status bar: with root 2000, visible 1200 and status
                        // bar 60, 800 > 500 so the height becomes 1260.
                        state2.layoutParams.height = rootFullHeight - keyboardHeight + state2.statusBarHeight;
                    } else {
                        layoutState.layoutParams.height = layoutState.baseHeight;
                    }
                    layoutState.rootView.requestLayout();
                    layoutState.lastHeight = visibleHeight;
                }
                break;
            }
            case 0: {
                MaxBannerAdController maxBannerAdController = (MaxBannerAdController) target;
                // The loading flag lets only the first layout start loadAd; the listener is not
                // removed here, so later layouts return early.
                if (!maxBannerAdController.loading) {
                    maxBannerAdController.loading = true;
                    maxBannerAdController.adView.loadAd();
                }
                break;
            }
        }
    }
}
