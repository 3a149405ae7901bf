// Stand-in for Play Billing's ConsumeParams (not on Maven Central).
package billing;

public final class ConsumeRequest {
    public String purchaseToken;

    public ConsumeRequest() {
    }
}
