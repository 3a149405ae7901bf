// Stand-in for Play Billing's bundled Parcel helper (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public final class e_2 {
    public static final int a = 0;
}
