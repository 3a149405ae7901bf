// Stand-in for Play Core's completeUpdate callback stub (not on Maven Central).
package app.updatecallbacks;

import tasks.TaskCompletionSource;

public final class CompleteUpdateCallback extends UpdateInfoCallback {
    public CompleteUpdateCallback(TaskCompletionSource source) {
        super(source);
    }
}
