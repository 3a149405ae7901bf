// Stand-in for Play Core's asset-pack service call runnable (not on Maven Central).
package service;

import tasks.TaskCompletionSource;

public abstract class ServiceCall implements Runnable {
    public ServiceCall(TaskCompletionSource taskSource) {
    }
}
