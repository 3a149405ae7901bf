// Stand-in for Play Billing's IInAppBillingService (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public interface d_2 {
}
