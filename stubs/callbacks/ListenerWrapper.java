// Stand-in for Play Core's connection-manager completion listener (not on Maven Central).
package callbacks;

import service.ServiceConnectionManager;
import tasks.CompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskHandle;

public final class ListenerWrapper implements CompleteListener {
    public ListenerWrapper(ServiceConnectionManager manager, int kind, TaskCompletionSource source) {
    }

    @Override
    public void onComplete(TaskHandle task) {
    }
}
