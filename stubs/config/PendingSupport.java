// Stand-in for Play Billing's PendingPurchasesParams (not on Maven Central).
package config;

public final class PendingSupport {
    public PendingSupport(int kind) {
    }
}
