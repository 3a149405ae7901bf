// Stand-in for Play Core's requestUpdateInfo callback stub (not on Maven Central): completes the task with the AppUpdateInfo or the error code.
package app.updatecallbacks;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.appupdate.AppUpdateCallback;
import appupdate.InstallState;
import com.google.android.play.core.install.InstallException;
import tasks.TaskCompletionSource;

public class UpdateInfoCallback extends Binder implements AppUpdateCallback {
    public static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback";
    public final TaskCompletionSource source;

    public UpdateInfoCallback(TaskCompletionSource source) {
        this.source = source;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2 && code != 3) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle bundle = data.readInt() == 0 ? new Bundle() : Bundle.CREATOR.createFromParcel(data);
        if (code == 2) {
            onUpdateInfo(bundle);
        } else {
            onUpdateFailed(bundle);
        }
        return true;
    }

    @Override
    public void onUpdateInfo(Bundle updateInfo) {
        int errorCode = updateInfo.getInt("error.code", -2);
        if (errorCode != 0) {
            source.setException(new InstallException(errorCode));
            return;
        }
        PendingIntent intent = updateInfo.getParcelable("blocking.intent");
        source.setResult(new InstallState(updateInfo.getInt("update.availability"), intent));
    }

    @Override
    public void onUpdateFailed(Bundle errorInfo) {
        source.setException(new InstallException(errorInfo.getInt("error.code", -2)));
    }
}
