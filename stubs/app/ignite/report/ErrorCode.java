// Stand-in for the Digital Turbine Ignite SDK's error codes.
package app.ignite.report;

public enum ErrorCode {
    IGNITE_SERVICE_UNAVAILABLE
}
