// Stand-in for Play Billing's fixed results.
package billing;

public final class BillingResponses {
    public static final BillingResponse ok = new BillingResponse(0, "");
    public static final BillingResponse notReady = new BillingResponse(-1, "Service not connected.");
    public static final BillingResponse timedOut = new BillingResponse(-3, "Timeout communicating with service.");
    public static final BillingResponse invalidProductType = new BillingResponse(5, "Invalid product type.");
    public static final BillingResponse internalError = new BillingResponse(6, "An internal error occurred.");
}
