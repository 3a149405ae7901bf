// Stand-in for Play Billing's response-code enum (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public enum M_2 {
    RESPONSE_CODE_UNSPECIFIED;

    public static final Y_2 i = new Y_2();
}
