// Stand-in for Play Core's app-update service calls (not on Maven Central): never run while the Play Store is not installed.
package appupdate;

import app.appupdate.TaskRunnable;
import tasks.TaskCompletionSource;

public final class InstallRequest extends TaskRunnable {
    public InstallRequest(Object owner, TaskCompletionSource task, TaskCompletionSource source, Object arg, int kind) {
        super(task);
    }

    @Override
    public void execute() {
    }
}
