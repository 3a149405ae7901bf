/*
 * Pairs product details with a signature string, taken from a wrapper's first and second values.
 */
package app.billing;

import app.util.ResultCallbackWrapper;

public final class Purchase2 {
    public final ProductDetails details;
    public final String signature;

    public Purchase2(ResultCallbackWrapper r) {
        this.details = (ProductDetails) r.first;
        this.signature = (String) r.second;
    }

    public final ProductDetails getDetails() {
        return this.details;
    }
}
