/*
 * Reacts to a remote binder dying, for one of two owner kinds. A nonzero kind treats the target as
 * a ServiceConnectionManager and zero treats it as an AppUpdateConnection. Both branches log the
 * death, fail every queued task that has a completion source with a RemoteException naming the
 * owner, empty the queue, then run the owner's cleanup while holding its lock.
 */
package app.appupdate;

import android.os.IBinder;
import android.os.RemoteException;

import service.ServiceConnectionManager;
import app.appupdate.TaskRunnable;
import tasks.TaskCompletionSource;
import app.util.Checks;

import java.util.ArrayList;

public final class BinderDeathRecipient
    implements IBinder.DeathRecipient
{

    public final int kind;
    public final Object target;

    public BinderDeathRecipient(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void binderDied()
    {
        int n = kind;
        // The kind must match the target's class, or the casts below throw ClassCastException.
        if(n!=0)
        {
            ServiceConnectionManager holder = (ServiceConnectionManager) target;
            holder.logger.logInfo("reportBinderDeath");
            Checks.consume(holder.binderReference.get());
            holder.logger.logInfo("%s : Binder has died.", holder.name);
            // Tasks built without a completion source are dropped with no notice. Each other task
            // gets its own exception: for a holder named "svc" the message is "svc : Binder has
            // died."
            for (TaskRunnable deferredTask : (ArrayList<TaskRunnable>) holder.pendingTasks) {
                String holderName = String.valueOf(holder.name);
                RemoteException exception = new RemoteException(holderName.concat(" : Binder has died."));
                TaskCompletionSource completer = deferredTask.taskCompleter;
                if (completer != null) {
                    completer.setException(exception);
                }
            }
            // The queue is emptied before cleanup runs, so cleanup sees no pending tasks.
            holder.pendingTasks.clear();
            synchronized (holder.lock) {
                holder.cleanup();
            }

            return;
        }

        AppUpdateConnection connection = (AppUpdateConnection) target;
        connection.logger.logInfo("reportBinderDeath");
        Checks.consume(connection.binderReference.get());
        connection.logger.logInfo("%s : Binder has died.", connection.name);
        for (TaskRunnable deferredTask : (ArrayList<TaskRunnable>) connection.pendingTasks)
        {
            RemoteException exception = new RemoteException(String.valueOf(connection.name).concat(" : Binder has died."));
            TaskCompletionSource completer = deferredTask.taskCompleter;
            if (completer != null)
            {
                completer.setException(exception);
            }
        }
        connection.pendingTasks.clear();


        synchronized (connection.lock)
        {
            connection.cleanup();
        }

    }
}
