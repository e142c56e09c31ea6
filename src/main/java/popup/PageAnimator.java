package popup;

import android.view.View;

// A popup over the screen; hide and dismiss take it away.
public final class PageAnimator {
    public final View view;

    public PageAnimator(View view) {
        this.view = view;
    }

    public final void hide() {
        view.setVisibility(View.GONE);
    }

    public final void dismiss() {
        hide();
    }
}
