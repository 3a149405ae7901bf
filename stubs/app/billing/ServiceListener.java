// Stand-in for Play Billing's getBillingConfig callback binder (not on Maven Central): hands the answer's code on.
package app.billing;

import android.os.Bundle;
import android.os.Parcel;

import purchases.QueryProductsResponse;

public final class ServiceListener extends stub.Binder2 {
    public final QueryProductsResponse listener;
    public final Object logger;
    public final int apiCallId;

    public ServiceListener(QueryProductsResponse listener, Object logger, int apiCallId) {
        super("com.android.vending.billing.IInAppBillingGetBillingConfigCallback", 2);
        this.listener = listener;
        this.logger = logger;
        this.apiCallId = apiCallId;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        // The result goes to the static deliver, not to this binder's listener, which Play Billing
        // reports to.
        QueryProductsResponse.deliver(billing.BillingResponses.of(bundle.getInt("RESPONSE_CODE", 6), bundle.getString("DEBUG_MESSAGE", "")));
        return true;
    }
}
