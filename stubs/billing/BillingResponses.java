// Stand-in for Play Billing's BillingResults (com.android.billingclient.api, not on Maven Central): the library's fixed results.
package billing;

import app.billing.BillingResult;

/**
 * Builds each fixed result by setting the code and message fields directly on a new BillingResult.
 */
public final class BillingResponses {
    public static final BillingResult NOT_CONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingResult EMPTY_PRODUCT_TYPE = of(5, "Please provide a valid product type.");
    public static final BillingResult ERROR = of(6, "An internal error occurred.");
    public static final BillingResult unsupportedResult = of(-2, "Current client doesn't support get billing config.");

    public static BillingResult of(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
