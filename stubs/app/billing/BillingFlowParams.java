// Stand-in for Play Billing's BillingFlowParams (not on Maven Central).
package app.billing;

import app.params.SubscriptionUpdateParams;

import com.google.android.gms.internal.play_billing.D_2;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean isSubscription;
    public String accountId;
    public String productId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public ArrayList extras;
    public boolean isOfferPersonalized;
    public D_2 productDetailsList;
}
