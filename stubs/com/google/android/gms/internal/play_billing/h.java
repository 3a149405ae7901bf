// Stand-in for Play Billing's IBillingOverrideService (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public interface h {
}
