/*
 * Performs one of two unbinding actions, chosen by kind. Kind 0 treats the target as an
 * AppUpdateConnection and, under its lock, drops one use from bindCount and unbinds only when no
 * uses remain. Any other kind treats the target as a NotificationHelper, unlinks the owning
 * connection's death recipient and clears its service.
 */
package app.appupdate;

import app.services.NotificationHelper;

public final class UnbindTask extends TaskRunnable
{

    @Override
    public final void execute()
    {
        switch (kind)
        {
            case 0:
                {
                    Object lock = ((AppUpdateConnection) target).lock;
                    synchronized (lock)
                    {
                        // The decrement runs only when the count is positive. A count of 2 becomes
                        // 1 and the connection stays open. A count of 1 becomes 0, and a count
                        // already at 0 skips the decrement; both lead to unbinding.
                        if (((AppUpdateConnection) target).bindCount.get() > 0 && ((AppUpdateConnection) target).bindCount.decrementAndGet() > 0)
                        {
                            ((AppUpdateConnection) target).logger.logInfo("Leaving the connection open for other ongoing calls.");
                        } else
                        {
                            AppUpdateConnection connection = (AppUpdateConnection) target;
                            // With no service yet there is nothing to unbind, but cleanup still
                            // runs.
                            if (connection.service != null)
                            {
                                connection.logger.logInfo("Unbind from service.");
                                connection.context.unbindService(connection.serviceConnection);
                                connection.isBound = false;
                                connection.service = null;
                                connection.serviceConnection = null;
                            }
                            connection.cleanup();
                        }
                    }
                    return;
                }
            default:
                {
                    NotificationHelper helper = (NotificationHelper) target;
                    AppUpdateConnection connection = (AppUpdateConnection) helper.owner;
                    connection.logger.logInfo("unlinkToDeath");
                    connection.service.asBinder().unlinkToDeath(connection.deathRecipient, 0);
                    AppUpdateConnection connection1 = (AppUpdateConnection) helper.owner;
                    connection1.service = null;
                    connection1.isBound = false;
                    return;
                }
        }
    }

    public final int kind;

    public final Object target;

    public UnbindTask(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }
}
