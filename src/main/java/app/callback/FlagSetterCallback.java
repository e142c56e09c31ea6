/*
 * Callback that records an event by setting flags[0] to true. Every mode does the same thing, so
 * the mode has no effect. The array is shared with whoever created the callback, who can read the
 * flag after invoke has run.
 */
package app.callback;

import ads.VoidAction;

public final class FlagSetterCallback implements VoidAction {

    public final int mode;
    public final boolean[] flags;

    public FlagSetterCallback(boolean[] flags, int i) {
        this.mode = i;
        this.flags = flags;
    }

    @Override
    public final void invoke() {
        // An empty array makes invoke throw ArrayIndexOutOfBoundsException.
        boolean[] flags = this.flags;
        switch (this.mode) {
            case 0:
                flags[0] = true;
                return;
            case 1:
                flags[0] = true;
                return;
            case 2:
                flags[0] = true;
                return;
            case 3:
                flags[0] = true;
                return;
            case 4:
                flags[0] = true;
                return;
            default:
                flags[0] = true;
                return;
        }
    }
}
