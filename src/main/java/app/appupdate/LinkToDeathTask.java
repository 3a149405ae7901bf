/*
 * Runs once the update service's binder is available. It turns the binder into a service object,
 * registers the connection's death recipient, then drains the connection's queued tasks. The
 * service is the in-process implementation when queryLocalInterface returns one, and otherwise a
 * new AppUpdateServiceProxy around the binder.
 */
package app.appupdate;

import app.services.NotificationHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class LinkToDeathTask
    extends TaskRunnable
{

    @Override
    public final void execute() {
        Object serviceInterface;
        IBinder remoteBinder = binder;

        AppUpdateConnection appUpdateConnection = (AppUpdateConnection) serviceConnection.owner;
        int stubFlags = AppUpdateServiceStub.flags;
        if(remoteBinder==null)
        {
            serviceInterface = null;
        }else
        {
            // A local match means caller and service share a process, so calls go straight to the
            // object instead of through parcels.
            IInterface localInterface =remoteBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            if(localInterface instanceof AppUpdateService)
            {
                serviceInterface = (AppUpdateService)localInterface;
            }else
            {
                serviceInterface = new AppUpdateServiceProxy(remoteBinder);
            }
        }

        appUpdateConnection.service = (AppUpdateService)serviceInterface;

        AppUpdateConnection appUpdateConnection1=(AppUpdateConnection)serviceConnection.owner;
        appUpdateConnection1.logger.logInfo("linkToDeath", new Object[0]);
        try
        {
            // A RemoteException from linkToDeath is only logged, and the queued tasks still run
            // afterwards.
            appUpdateConnection1.service.asBinder().linkToDeath(appUpdateConnection1.deathRecipient, 0);
        }
        catch (RemoteException remoteException)
        {
            Object[] args = new Object[0];
            appUpdateConnection1.logger.logException(remoteException, "linkToDeath failed", args);
        }
        appUpdateConnection1.isBound = false;
        // Queued tasks run in insertion order on this thread, then the list is cleared so none
        // runs twice.
        Iterator iterator=appUpdateConnection1.pendingTasks.iterator();
        while(iterator.hasNext())
        {
            Runnable runnable = (Runnable) iterator.next();
            runnable.run();
        }
        appUpdateConnection1.pendingTasks.clear();
    }

    public final IBinder binder;
    public final NotificationHelper serviceConnection;




    public LinkToDeathTask(NotificationHelper serviceConnection, IBinder iBinder)
    {
        super();
        this.serviceConnection = serviceConnection;
        binder = iBinder;
    }
}
