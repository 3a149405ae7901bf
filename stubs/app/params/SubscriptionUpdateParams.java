// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (not on Maven Central).
package app.params;

public final class SubscriptionUpdateParams {
    public String purchaseToken;
    public int replacementMode;
    public String externalTransactionId;

    public SubscriptionUpdateParams(int kind, byte unused) {
    }
}
