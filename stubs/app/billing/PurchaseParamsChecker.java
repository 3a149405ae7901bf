// Stand-in for Play Billing's BillingFlowParams.Builder null check (not on Maven Central).
package app.billing;

import java.util.function.Consumer;

public final class PurchaseParamsChecker implements Consumer {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
