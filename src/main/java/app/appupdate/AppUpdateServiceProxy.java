/*
 * Client-side proxy that sends update service calls over a remote IBinder. Each method fills a
 * fresh Parcel with the interface descriptor, the package name, a Bundle and the callback binder,
 * then fires a one-way transaction and recycles the parcel.
 */
package app.appupdate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.updatecallbacks.CompleteUpdateCallback;
import app.updatecallbacks.UpdateInfoCallback;

public final class AppUpdateServiceProxy
    implements AppUpdateService, IInterface
{


    @Override
    public final IBinder asBinder()
    {
        return remote;
    }

    public final IBinder remote;


    public AppUpdateServiceProxy(IBinder binder)
    {
        remote = binder;
    }

    @Override
    public final void requestUpdateInfo(String pkgName, Bundle bundle, UpdateInfoCallback callback) throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(pkgName);
        int flags = ServiceConstants.flags;
        // The 1 marks that a non-null Bundle follows; a null bundle would throw on the next line.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try
        {
            // Transaction code 2 selects the info request; with flag 1 (one-way) no reply parcel
            // is read, so results come back only through the callback.
            remote.transact(2, obtain,null,1);//FLAG_ONEWAY
        } finally
        {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            obtain.recycle();
        }
    }
    @Override
    public final void completeUpdate(String pkgName, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(pkgName);
        int flags = ServiceConstants.flags;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try
        {
            remote.transact(3, obtain,null,1);//FLAG_ONEWAY
        } finally
        {
            obtain.recycle();
        }
    }
}
