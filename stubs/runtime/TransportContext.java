// Stand-in for Google data-transport's transport context: a backend and a priority.
package runtime;

import v4.Priority;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContext withPriority(Priority priority) {
        return new TransportContext(backendName, priority);
    }
}
