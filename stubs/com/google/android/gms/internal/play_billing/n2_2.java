// Stand-in for Play Billing's bundled AbstractResolvableFuture (concurrent-futures copy, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public class n2_2 {
    public static n2_2 t;

    public boolean D(Object future, Object expect, Object update) {
        return false;
    }

    public static void d(n2_2 future) {
    }
}
