// Stand-in for Play Billing's timeout lambdas (not on Maven Central): kind 6 answers queryPurchases, kind 8 the billing config.
package timeouts;

import app.billing2.PurchaseHandler;

import billing.BillingResponses;
import billing.PlayBillingClient;

import com.google.android.gms.internal.play_billing.T_2;

import purchases.QueryProductsResponse;

public final class TimeoutAction implements Runnable {
    public final PlayBillingClient client;
    public final int kind;
    public final Object target;

    public TimeoutAction(PlayBillingClient client, int kind, Object target) {
        this.client = client;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((PurchaseHandler) target).onPurchasesQueried(BillingResponses.of(-3, "Timeout communicating with service."), T_2.s);
        } else {
            QueryProductsResponse.deliver(BillingResponses.of(-3, "Timeout communicating with service."));
        }
    }
}
