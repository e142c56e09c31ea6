package loading;

import app.tasks.TaskRunnable;

// A loading step: holder is the posted task whose target's page shows the loading view.
public final class ProgressTask {
    public TaskRunnable holder;
}
