// Stands in for WorkManager's WorkConstraintsTracker: the work specs it watches. It has no
// constraint controllers, so every tracked spec's constraints are met.
package constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConstraintTracker {
    public final ArrayList<Object> specs = new ArrayList<>();

    public ConstraintTracker(Context context, Executor taskExecutor, Object callback) {
    }

    public void replace(List<?> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    public boolean allConstraintsMet(String workSpecId) {
        return true;
    }
}
