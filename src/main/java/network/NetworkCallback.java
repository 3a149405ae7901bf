/*
 * Connectivity callback that keeps a flag, set on onAvailable and cleared on onLost.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;

// Keeps whether the default network is up.
public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * volatile because the system calls back on its own thread while readers may be on another.
     */
    public volatile boolean available;

    @Override
    public void onAvailable(Network network) {
        available = true;
    }

    @Override
    public void onLost(Network network) {
        available = false;
    }
}
