// Stand-in for Play Billing's ProductDetails (not on Maven Central); a test fills the fields.
package app.billing;

import java.util.List;

public class ProductDetails {
    public String sku;
    public List subscriptionOfferDetails; // null for inapp
    public OneTimePurchaseOfferDetails oneTimeOfferDetails;
    public String detailsToken = "";

    public OneTimePurchaseOfferDetails getOneTimeOfferDetails() {
        return oneTimeOfferDetails;
    }

    public String getDetailsToken() {
        return detailsToken;
    }

    public static class OneTimePurchaseOfferDetails {
        public String offerToken;
        public String price;
    }
}
