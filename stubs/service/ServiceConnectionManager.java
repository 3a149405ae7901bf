// Stand-in for Play Core's ServiceConnectionManager, asset-pack copy (not on Maven Central): never built while the Play Store is not installed.
package service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.appupdate.TaskRunnable;
import device.TrackingHelper;
import tasks.TaskCompletionSource;

public final class ServiceConnectionManager {
    public final String name;
    public final TrackingHelper logger;
    public final Object lock = new Object();
    public final HashSet<TaskCompletionSource> pending = new HashSet<>();
    public final AtomicInteger connectCount = new AtomicInteger();
    public final AtomicReference<Object> binderReference = new AtomicReference<>();
    public final ArrayList<TaskRunnable> pendingTasks = new ArrayList<>();
    public IInterface binder;

    public ServiceConnectionManager(TrackingHelper logger, String name) {
        this.logger = logger;
        this.name = name;
    }

    // Runs the call when the service is bound, else keeps it until it is.
    public static void connect(ServiceConnectionManager manager, ServiceCall call) {
        TaskRunnable task = new TaskRunnable(call.taskSource) {
            @Override
            public void execute() {
                call.run();
            }
        };
        if (manager.binder == null) {
            manager.logger.logInfo("Waiting to bind to the service.");
            manager.pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    // Fails the tasks still waiting on the service.
    public void cleanup() {
        for (TaskCompletionSource source : pending) {
            source.setException(new RemoteException(name + " : Binder has died."));
        }
        pending.clear();
    }
}
