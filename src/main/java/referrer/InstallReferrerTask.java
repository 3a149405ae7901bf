/*
 * Opens a connection to the install referrer client. A TrackingHelper built with the same kind and
 * client is passed as its state listener.
 */
package referrer;

import com.android.installreferrer.api.InstallReferrerClient;

import device.TrackingHelper;

// Asks the install referrer service once; TrackingHelper stores the answer.
public class InstallReferrerTask implements Runnable {
    public final Object activity;
    public final int kind;
    public final Object client;

    public InstallReferrerTask(Object activity, int kind, Object client) {
        this.activity = activity;
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        ((InstallReferrerClient) client).startConnection(new TrackingHelper(kind, client));
    }
}
