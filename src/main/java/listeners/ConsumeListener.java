package listeners;

import app.billing.BillingResult;

// The consume answer of consumeOrder; the Google consume path never answers Lua.
public final class ConsumeListener {
    public final int kind;

    public ConsumeListener(int kind) {
        this.kind = kind;
    }

    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    }
}
