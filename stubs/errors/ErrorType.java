// Stand-in for the Digital Turbine Ignite SDK's error types.
package errors;

public enum ErrorType {
    ONE_DT_GENERAL_ERROR
}
