// Stand-in for UMP (User Messaging Platform): a consent form or request error.
package com.google.android.ump;

public class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
