// Stand-in for Play Billing's bundled Completer (concurrent-futures copy, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public final class o2_2 {
    public Object a;
    public q2_2 b;
    public Object c;
    public boolean d;
}
