// Stand-in for WorkManager's ConstraintController: keeps the tracker's latest value and passes it
// to its callback.
package constraints;

import androidx.core.util.Consumer;

public class ConstraintListener {
    public Object currentValue;
    public Consumer<Object> callback;

    public void updateCallback(Consumer<Object> callback, Object value) {
        if (callback != null) {
            callback.accept(value);
        }
    }
}
