// Stand-in for Play Core's AppUpdateManager implementation (not on Maven Central).
package appupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import listeners.StateListener;

/**
 * Only collects listeners; nothing here ever connects to the service or notifies them.
 */
public final class SplitInstallManager {
    public final Context context;
    public final InstallService service = new InstallService();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashSet<StateListener> listeners = new HashSet<>();

    public SplitInstallManager(Context context) {
        this.context = context;
    }

    public synchronized void registerListener(StateListener listener) {
        listeners.add(listener);
    }
}
