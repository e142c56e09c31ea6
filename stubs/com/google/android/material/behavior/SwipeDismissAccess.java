// Reaches SwipeDismissBehavior's drag helper for its settle task (tasks.TaskRunnable 6), as the
// library's own settle runnable does.
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissAccess {
    public static ViewDragHelper dragHelper(SwipeDismissBehavior behavior) {
        return behavior.viewDragHelper;
    }
}
