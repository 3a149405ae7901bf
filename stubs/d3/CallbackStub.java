// Stand-in for Play Core's IAssetPackExtractionServiceCallback proxy (not on Maven Central).
package d3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BillingBinderProxy;

public final class CallbackStub extends BillingBinderProxy {
    public CallbackStub(IBinder binder) {
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback", 0);
    }

    // Reports an error (empty result) to the caller.
    public void onResult(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        send(data, 3);
    }

    public Parcel obtainData() {
        return obtainParcel();
    }

    public void send(Parcel data, int code) throws RemoteException {
        transact(data, code);
    }
}
