/*
 * Casts each accepted value to BillingResult and routes it by kind: kind 0 goes to a purchase
 * handler, and every other kind goes to the billing client's handleResult.
 */
package app.billing;

import java.util.ArrayList;
import java.util.function.Consumer;

/* Passes a billing response on, either to a purchases handler (kind 0) or to the billing manager. */
public final class ResponseConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public ResponseConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object x) {
        switch (this.kind) {
            case 0:
                BillingResult response = (BillingResult) x;
                // A new empty list is built on each call, so the handler receives no purchases but
                // never a null list.
                ArrayList arrayList = new ArrayList<>();
                ((app.billing2.PurchaseHandler) this.target).onPurchasesUpdated(response, arrayList);
                return;
            default:
                billing.ExtendedBillingClient billingManager = (billing.ExtendedBillingClient) this.target;
        billingManager.handleResult((BillingResult) x);
                return;
        }
    }
}
