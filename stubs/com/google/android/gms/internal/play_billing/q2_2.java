// Stand-in for Play Billing's bundled SafeFuture (concurrent-futures copy, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public final class q2_2 {
    public p2 e;
}
