package purchases;

import app.billing.BillingResult;

// The billing-config listener; it only ever gets failures, so no country code is stored.
public final class QueryProductsResponse {
    public final int kind;

    public QueryProductsResponse(int kind) {
        this.kind = kind;
    }

    public static void deliver(BillingResult billingResult) {
    }
}
