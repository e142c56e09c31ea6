// Stand-in for Glide's ActiveResources weak reference: a resource in use and its key.
package app.reference;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<Object> {
    public final Object key;

    public TrackedReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
