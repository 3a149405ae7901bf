// Stand-in for Play Billing's IInAppBillingService proxy (play_billing internals, not on Maven Central); never built here.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

import app.billing.ServiceListener;

public abstract class b_2 implements d_2 {
    // getBillingConfig
    public abstract void h0(String packageName, Bundle request, ServiceListener listener) throws RemoteException;
}
