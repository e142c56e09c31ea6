// Stand-in for a library animation's holder of the view it draws on.
package app.anim;

import android.view.View;

public class AnimatedViewHost {
    public View view;
}
