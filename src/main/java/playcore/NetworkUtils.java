/*
 * Reports the current connection as a NetworkState code, read from the active network's
 * NetworkInfo type.
 */
package playcore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import network.NetworkState;

public class NetworkUtils {
    // none -> 0, Wi-Fi -> 1, other (mobile) -> 2
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as none.
        if (info == null || !info.isConnected()) {
            return new NetworkState(0);
        }
        return new NetworkState(info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2);
    }
}
