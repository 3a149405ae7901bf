// Stand-in for Play Billing's queryPurchasesAsync callable (not on Maven Central): lists the owned, unconsumed purchases.
package billing;

import app.billing2.PurchaseHandler;

import com.google.android.gms.internal.play_billing.D_2;

import java.util.concurrent.Callable;

public final class QueryPurchasesTask implements Callable {
    public final PlayBillingClient client;
    public final PurchaseHandler listener;

    public QueryPurchasesTask(PlayBillingClient client, PurchaseHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.onPurchasesQueried(BillingResponses.of(0, ""), D_2.l(PlayBillingClient.ownedPurchases()));
        return null;
    }
}
