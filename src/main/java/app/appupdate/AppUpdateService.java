/*
 * Contract for the update service: both calls take a package name string, a Bundle and a callback,
 * and may throw RemoteException.
 */
package app.appupdate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.updatecallbacks.CompleteUpdateCallback;
import app.updatecallbacks.UpdateInfoCallback;

public interface AppUpdateService
    extends IInterface
{


    void requestUpdateInfo(String s, Bundle bundle, UpdateInfoCallback callback) throws RemoteException;

    void completeUpdate(String s, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException;
}
