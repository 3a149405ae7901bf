// Stand-in for Play Billing's bundled RegularImmutableList (play_billing internals, not on Maven Central): s is the empty list.
package com.google.android.gms.internal.play_billing;

public class T_2 extends D_2 {
    public static final T_2 s = new T_2();

    T_2() {
        super(new Object[0]);
    }
}
