// Stand-in for Play Billing's QueryProductDetailsParams.Product (not on Maven Central).
package billing;

public final class ProductEntry {
    public String productId;
    public String productType;
}
