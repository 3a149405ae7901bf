/*
 * Reports whether the app's manifest meta-data turns on the billing overrides testing flag.
 */
package app.billing;

import android.content.Context;

import com.google.android.gms.internal.play_billing.p0_2;

public final class OverrideChecker {
    public final Object context;

    public volatile Object lazyValue;
    public volatile Object lazyOther;

    public OverrideChecker(Object context) {
        this.context = context;
    }

    public boolean isTestingOverrideEnabled() {
        Context ctx = (Context) this.context;
        try {
            // Flag 128 asks for meta-data. Any exception, including a missing package or an absent
            // meta-data bundle, yields false.
            return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 128)
                    .metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            p0_2.f("BillingClient");
            return false;
        }
    }
}
