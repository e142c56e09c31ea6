// Stand-in for the Digital Turbine Ignite SDK's error details: the error and its code.
package app.errors;

import app.ignite.report.ErrorCode;

public final class ErrorDetails {
    public final Throwable error;
    public final ErrorCode code;

    ErrorDetails(Throwable error, ErrorCode code) {
        this.error = error;
        this.code = code;
    }

    public static ErrorDetails from(Throwable error, ErrorCode code) {
        return new ErrorDetails(error, code);
    }
}
