// Stand-in for Play Core's app-update ServiceConnection (not on Maven Central).
package app.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.appupdate.AppUpdateConnection;

public final class NotificationHelper implements ServiceConnection {
    public AppUpdateConnection owner;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
