// Stand-in for Play services' BaseProxy (not on Maven Central): shared by asset packs, billing and sign-in.
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BillingBinderProxy implements IInterface {
    public final IBinder binder;

    public BillingBinderProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public Parcel obtainParcel() {
        return null;
    }

    public void transact(Parcel data, int code) throws RemoteException {
    }
}
