// Stand-in for the Digital Turbine Ignite SDK's error categories.
package app.ignite.report;

public enum ErrorCategory {
    ONE_DT_GENERAL_ERROR
}
