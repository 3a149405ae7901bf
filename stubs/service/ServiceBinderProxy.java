// Stand-in for Play Core's IAssetModuleService proxy (not on Maven Central).
package service;

import android.os.IBinder;

import ipc.BillingBinderProxy;

public final class ServiceBinderProxy extends BillingBinderProxy implements ServiceBinder {
    public ServiceBinderProxy(IBinder binder) {
        super(binder, null, 0);
    }
}
