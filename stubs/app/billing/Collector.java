// Stand-in for Play Billing's ProductDetailsResponseListener (not on Maven Central).
package app.billing;

import java.util.ArrayList;

public interface Collector {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList);
}
