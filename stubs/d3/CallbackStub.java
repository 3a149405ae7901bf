// Stand-in for Play Core's IAssetPackExtractionServiceCallback proxy (not on Maven Central).
package d3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BillingBinderProxy;

/**
 * Keeps only the binder; onResult and send transmit nothing, and obtainData gives null.
 */
public final class CallbackStub extends BillingBinderProxy {
    public CallbackStub(IBinder binder) {
        super(binder, null, 0);
    }

    public void onResult(Bundle bundle) throws RemoteException {
    }

    public Parcel obtainData() {
        return null;
    }

    public void send(Parcel data, int code) throws RemoteException {
    }
}
