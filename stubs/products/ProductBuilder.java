// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (not on Maven Central).
package products;

import billing.ProductEntry;

public final class ProductBuilder {
    public String productType;
    public String productId;

    public ProductBuilder(int kind) {
    }

    public ProductEntry build() {
        ProductEntry entry = new ProductEntry();
        entry.productId = productId;
        entry.productType = productType;
        return entry;
    }
}
