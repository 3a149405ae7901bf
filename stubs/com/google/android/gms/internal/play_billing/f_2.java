// Stand-in for Play Billing's IBillingOverrideService proxy (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;

import ipc.BillingBinderProxy;

public final class f_2 extends BillingBinderProxy implements h {
    public f_2(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
