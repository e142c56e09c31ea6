// Stand-in for Play Billing's BillingResult: a response code (0 OK) and a debug message.
package billing;

public class BillingResponse {
    public final int code;
    public final String message;

    public BillingResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
