package touch;

import android.view.MotionEvent;
import android.view.View;

// Kind 1 takes the touches a view would handle itself, so the splash policy panel doesn't scroll;
// its children still get theirs.
public final class TouchGuard implements View.OnTouchListener {
    public final int kind;

    public TouchGuard(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return kind == 1;
    }
}
