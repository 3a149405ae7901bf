/*
 * Lazily created singleton that registers a NetworkCallback for the default network. It keeps both
 * the context and the callback so the registration can be undone later.
 */
package monitor;

import android.content.Context;
import android.net.ConnectivityManager;

import network.NetworkCallback;

// Follows the default network; BaseActivity.onDestroy unregisters the callback.
public class NetworkMonitor {
    public static NetworkMonitor instance;
    public Object context;
    public Object callback;

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /**
     * Call once per context: a second call registers another callback and replaces the stored
     * reference.
     */
    public void register(Context context) {
        this.context = context;
        NetworkCallback networkCallback = new NetworkCallback();
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
        this.callback = networkCallback;
    }
}
