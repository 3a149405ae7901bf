// Stand-in for Play Billing's bundled AbstractResolvableFuture (concurrent-futures copy, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public class n2_2 {
    // The atomic helper: D(future, expect, update) sets the future's value when it still holds expect.
    public static final n2_2 t = new n2_2();

    public volatile Object value;

    public synchronized boolean D(Object future, Object expect, Object update) {
        n2_2 f = (n2_2) future;
        if (f.value != expect) {
            return false;
        }
        f.value = update;
        return true;
    }

    // complete: no listeners are ever added here
    public static void d(n2_2 future) {
    }
}
