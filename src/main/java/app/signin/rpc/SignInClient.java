/*
 * Passes its binder, string and int unchanged to BillingBinderProxy and adds nothing else.
 */
package app.signin.rpc;

import android.os.IBinder;

import ipc.BillingBinderProxy;

public final class SignInClient extends BillingBinderProxy {
    public SignInClient(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
