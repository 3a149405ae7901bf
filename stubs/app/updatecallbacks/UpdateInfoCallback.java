// Stand-in for Play Core's requestUpdateInfo callback stub (not on Maven Central).
package app.updatecallbacks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import app.appupdate.AppUpdateCallback;
import tasks.TaskCompletionSource;

/**
 * Ignores its task source and drops both callbacks, so nothing completes.
 */
public class UpdateInfoCallback extends Binder implements AppUpdateCallback {
    public UpdateInfoCallback(TaskCompletionSource source) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onUpdateInfo(Bundle updateInfo) {
    }

    @Override
    public void onUpdateFailed(Bundle errorInfo) {
    }
}
