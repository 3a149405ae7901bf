// Stand-in for Play Billing's QueryProductDetailsParams.Builder (not on Maven Central).
package query;

import com.google.android.gms.internal.play_billing.D_2;

import java.util.List;

public final class ProductQueryBuilder {
    public D_2 productList;

    public ProductQueryBuilder(int kind, boolean unused) {
    }

    public void setProductList(List list) {
        productList = D_2.l(list);
    }
}
