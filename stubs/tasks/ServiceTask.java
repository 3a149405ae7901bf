// Stand-in for the GMS measurement service-call runnable (not on Maven Central): hands a row's upload status to the measurement service, which this build does not bind.
package tasks;

import measurement.StatusUpdate;

public final class ServiceTask implements Runnable {
    public final Object client;
    public final Object metadata;
    public final StatusUpdate statusUpdate;
    public final int kind;

    public ServiceTask(Object client, Object metadata, StatusUpdate statusUpdate, int kind) {
        this.client = client;
        this.metadata = metadata;
        this.statusUpdate = statusUpdate;
        this.kind = kind;
    }

    @Override
    public void run() {
        // No measurement service is bound here, so there is nothing to send the update to.
    }
}
