// Stand-in for Play Billing's response-code enum (play_billing internals, not on Maven Central); i maps a code to its name.
package com.google.android.gms.internal.play_billing;

public enum M_2 {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    NETWORK_ERROR(12);

    public static final Y_2 i = new Y_2();

    static {
        for (M_2 code : values()) {
            i.put(code.code, code);
        }
    }

    final int code;

    M_2(int code) {
        this.code = code;
    }
}
