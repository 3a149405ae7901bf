// Stand-in for Play Core's connection-manager completion listener (not on Maven Central): drops the finished task from manager.pending.
package callbacks;

import service.ServiceConnectionManager;
import tasks.CompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskHandle;

public final class ListenerWrapper implements CompleteListener {
    public final ServiceConnectionManager manager;
    public final TaskCompletionSource source;

    public ListenerWrapper(ServiceConnectionManager manager, int kind, TaskCompletionSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void onComplete(TaskHandle task) {
        synchronized (manager.lock) {
            manager.pending.remove(source);
        }
    }
}
