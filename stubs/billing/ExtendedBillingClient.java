// Stand-in for Play Billing's BillingClientTesting (not on Maven Central): chosen only when the billing-overrides meta-data is set.
package billing;

import android.content.Context;

import app.billing.BillingResult;
import app.billing2.PurchaseHandler;

import com.google.android.gms.internal.play_billing.h;

import config.PendingSupport;

public class ExtendedBillingClient extends PlayBillingClient {
    public h service;

    public ExtendedBillingClient(PendingSupport pendingSupport, Context context, PurchaseHandler listener) {
        super(pendingSupport, context, listener);
    }

    public ExtendedBillingClient(PendingSupport pendingSupport, Context context) {
        super(pendingSupport, context);
    }

    public void handleResult(BillingResult result) {
    }
}
