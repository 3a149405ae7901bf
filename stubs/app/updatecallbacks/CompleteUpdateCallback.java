// Stand-in for Play Core's completeUpdate callback stub (not on Maven Central): completes the task, or fails it with the error code.
package app.updatecallbacks;

import android.os.Bundle;

import com.google.android.play.core.install.InstallException;
import tasks.TaskCompletionSource;

public final class CompleteUpdateCallback extends UpdateInfoCallback {
    public CompleteUpdateCallback(TaskCompletionSource source) {
        super(source);
    }

    @Override
    public void onUpdateInfo(Bundle result) {
        int errorCode = result.getInt("error.code", -2);
        if (errorCode != 0) {
            source.setException(new InstallException(errorCode));
        } else {
            source.setResult(null);
        }
    }
}
