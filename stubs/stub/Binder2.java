// Stand-in for Play Billing's BaseStub (billing copy, not on Maven Central): checks the interface token, then onTransact(code, data, reply).
package stub;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class Binder2 extends Binder {
    public Binder2(String descriptor, int kind) {
        attachInterface(null, descriptor);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
