// Stand-in for Play Core's app-update confirmation ResultReceiver (not on Maven Central).
package appupdate;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.install.InstallException;

import tasks.TaskCompletionSource;

public final class InstallResultReceiver extends ResultReceiver {
    public final TaskCompletionSource source;

    public InstallResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            source.setResult(-1);
        } else if (resultCode == 2) {
            source.setResult(0);
        } else {
            source.setException(new InstallException(-100));
        }
    }
}
