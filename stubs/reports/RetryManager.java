// Stand-in for Crashlytics' report queue: the transport its reports go out through.
package reports;

public final class RetryManager {
    public final Transport transport;

    public RetryManager(Transport transport) {
        this.transport = transport;
    }

    public static final class Transport {
        public final Object transportContext;

        public Transport(Object transportContext) {
            this.transportContext = transportContext;
        }
    }
}
