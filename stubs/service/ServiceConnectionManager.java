// Stand-in for Play Core's ServiceConnectionManager, asset-pack copy (not on Maven Central): never built while the Play Store is not installed.
package service;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.appupdate.TaskRunnable;
import device.TrackingHelper;
import tasks.TaskCompletionSource;

public final class ServiceConnectionManager {
    public String name;
    public TrackingHelper logger;
    public Object lock;
    public HashSet<TaskCompletionSource> pending;
    public AtomicInteger connectCount;
    public AtomicReference<Object> binderReference;
    public ArrayList<TaskRunnable> pendingTasks;
    public IInterface binder;

    public static void connect(ServiceConnectionManager manager, ServiceCall call) {
    }

    public void cleanup() {
    }
}
