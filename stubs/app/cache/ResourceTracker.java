// Stand-in for Glide's ActiveResources: resources in use, held by weak references that a cleanup
// thread clears once they are collected.
package app.cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import app.reference.TrackedReference;

public class ResourceTracker {
    public final HashMap<Object, TrackedReference> active = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();

    public synchronized void cleanupReference(TrackedReference reference) {
        active.remove(reference.key);
    }
}
