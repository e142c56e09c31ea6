// Stand-in for a library drawable with an active state, redrawn when it changes.
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class StateDrawable extends Drawable {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
