// Stand-in for Play Core's BaseStub, asset-pack copy (not on Maven Central).
package Q2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Binder2 extends Binder implements IInterface {
    public Binder2(String descriptor, int kind) {
    }

    public abstract boolean onTransact(Parcel data, int code) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
