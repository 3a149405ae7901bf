// Stand-in for Play Billing's bundled SafeFuture delegate (concurrent-futures copy, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public class p2 extends n2_2 {
}
