package app.appupdate;

import android.os.IBinder;
import android.os.RemoteException;

import app.connection.ConnectionHolder;
import app.connection.PendingTask;
import app.tasks.TaskCompleter;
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
        if(n!=0)
        {
            ConnectionHolder holder = (ConnectionHolder) target;
            holder.logger.log("reportBinderDeath");
            Checks.consume(holder.binderReference.get());
            holder.logger.log("%s : Binder has died.", holder.name);
            for (PendingTask deferredTask : (ArrayList<PendingTask>) holder.pendingTasks) {
                String holderName = String.valueOf(holder.name);
                RemoteException exception = new RemoteException(holderName.concat(" : Binder has died."));
                TaskCompleter completer = deferredTask.taskCompleter;
                if (completer != null) {
                    completer.setException(exception);
                }
            }
            holder.pendingTasks.clear();
            synchronized (holder.lock) {
                holder.cleanup();
            }

            return;
        }

        AppUpdateConnection connection = (AppUpdateConnection) target;
        connection.logger.info("reportBinderDeath");
        Checks.consume(connection.binderReference.get());
        connection.logger.info("%s : Binder has died.", connection.name);
        for (TaskRunnable deferredTask : (ArrayList<TaskRunnable>) connection.pendingTasks)
        {
            RemoteException exception = new RemoteException(String.valueOf(connection.name).concat(" : Binder has died."));
            TaskCompleter completer = deferredTask.taskCompleter;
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
