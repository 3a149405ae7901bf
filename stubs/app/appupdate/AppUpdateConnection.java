// Stand-in for Play Core's ServiceConnectionManager, app-update copy (not on Maven Central): never built while the Play Store is not installed.
package app.appupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.services.NotificationHelper;
import device.TrackingHelper;

public final class AppUpdateConnection {
    public final Context context;
    public final String name;
    public final Intent intent;
    public final TrackingHelper logger;
    public final AtomicReference<Object> binderReference = new AtomicReference<>();
    public final ArrayList<TaskRunnable> pendingTasks = new ArrayList<>();
    public final Object lock = new Object();
    public final AtomicInteger bindCount = new AtomicInteger();
    public final IBinder.DeathRecipient deathRecipient = new BinderDeathRecipient(0, this);
    public AppUpdateService service;
    public NotificationHelper serviceConnection;
    public boolean isBound;
    private Handler handler;

    public AppUpdateConnection(Context context, TrackingHelper logger, String name, Intent intent) {
        this.context = context;
        this.logger = logger;
        this.name = name;
        this.intent = intent;
    }

    // Drops the calls still waiting for the service.
    public void cleanup() {
        pendingTasks.clear();
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
