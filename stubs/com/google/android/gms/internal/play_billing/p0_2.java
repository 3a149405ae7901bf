// Stand-in for Play Billing's BillingHelper (play_billing internals, not on Maven Central): logging is a no-op.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

public final class p0_2 {
    public static final int a = Runtime.getRuntime().availableProcessors();

    public static void f(String tag) {
    }

    public static void b(Bundle bundle, String libraryVersion, long transactionId) {
        bundle.putString("playBillingLibraryVersion", libraryVersion);
    }
}
