// Stand-in for Play Core's app-update ServiceConnection (not on Maven Central).
package app.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.appupdate.AppUpdateConnection;
import app.appupdate.LinkToDeathTask;
import app.appupdate.UnbindTask;

public final class NotificationHelper implements ServiceConnection {
    public final AppUpdateConnection owner;

    public NotificationHelper(AppUpdateConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        owner.logger.logInfo("ServiceConnectionImpl.onServiceConnected(%s)", name);
        owner.getHandler().post(new LinkToDeathTask(this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.logger.logInfo("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        owner.getHandler().post(new UnbindTask(1, this));
    }
}
