// Stand-in for Play Core's app-update service calls (not on Maven Central): kind 0 requestUpdateInfo, 1 completeUpdate, 2 runs or queues a call on the connection.
package appupdate;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.appupdate.AppUpdateConnection;
import app.appupdate.TaskRunnable;
import app.services.NotificationHelper;
import app.updatecallbacks.CompleteUpdateCallback;
import app.updatecallbacks.UpdateInfoCallback;
import facebook.TextHolder;
import tasks.TaskCompletionSource;

public final class InstallRequest extends TaskRunnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object arg;
    public final int kind;

    public InstallRequest(Object owner, TaskCompletionSource task, TaskCompletionSource source, Object arg, int kind) {
        super(task);
        this.owner = owner;
        this.source = source;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void execute() {
        switch (kind) {
            case 0:
            case 1: {
                InstallService installService = (InstallService) owner;
                String packageName = (String) arg;
                try {
                    if (kind == 0) {
                        installService.connection.service.requestUpdateInfo(packageName, new Bundle(), new UpdateInfoCallback(source));
                    } else {
                        installService.connection.service.completeUpdate(packageName, new Bundle(), new CompleteUpdateCallback(source));
                    }
                } catch (RemoteException e) {
                    TextHolder.logError(InstallService.logger.text, kind == 0 ? "requestUpdateInfo(%s)" : "completeUpdate(%s)", packageName);
                    source.setException(new RuntimeException(e));
                }
                return;
            }
            default: {
                AppUpdateConnection connection = (AppUpdateConnection) owner;
                TaskRunnable call = (TaskRunnable) arg;
                if (connection.service == null && !connection.isBound) {
                    connection.logger.logInfo("Initiate binding to the service.");
                    connection.pendingTasks.add(call);
                    connection.serviceConnection = new NotificationHelper(connection);
                    connection.isBound = true;
                    if (!connection.context.bindService(connection.intent, connection.serviceConnection, Context.BIND_AUTO_CREATE)) {
                        connection.logger.logInfo("Failed to bind to the service.");
                        connection.isBound = false;
                        for (TaskRunnable pending : connection.pendingTasks) {
                            if (pending.taskCompleter != null) {
                                pending.taskCompleter.setException(new RuntimeException("Failed to bind to the service."));
                            }
                        }
                        connection.pendingTasks.clear();
                    }
                } else if (connection.isBound) {
                    connection.logger.logInfo("Waiting to bind to the service.");
                    connection.pendingTasks.add(call);
                } else {
                    call.run();
                }
            }
        }
    }
}
