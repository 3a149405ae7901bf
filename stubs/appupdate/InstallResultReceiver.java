// Stand-in for Play Core's app-update confirmation ResultReceiver (not on Maven Central).
package appupdate;

import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskCompletionSource;

public final class InstallResultReceiver extends ResultReceiver {
    public InstallResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
    }
}
