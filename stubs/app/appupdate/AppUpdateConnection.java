// Stand-in for Play Core's ServiceConnectionManager, app-update copy (not on Maven Central): never built while the Play Store is not installed.
package app.appupdate;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.services.NotificationHelper;
import device.TrackingHelper;

public final class AppUpdateConnection {
    public Context context;
    public String name;
    public TrackingHelper logger;
    public AtomicReference<Object> binderReference;
    public ArrayList<TaskRunnable> pendingTasks;
    public Object lock;
    public AtomicInteger bindCount;
    public IBinder.DeathRecipient deathRecipient;
    public AppUpdateService service;
    public NotificationHelper serviceConnection;
    public boolean isBound;

    public void cleanup() {
    }

    public Handler getHandler() {
        return null;
    }
}
