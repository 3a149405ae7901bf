/*
 * Holds a set of state listeners, and registration adds to it under the instance lock, so a
 * listener already present is not added twice. Each instance also creates a handler bound to the
 * main looper.
 */
package app.extractor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public final class StateListenerRegistry {
    public static final device.TrackingHelper logger;
    public final HashSet listeners;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        logger = new device.TrackingHelper("AssetPackStateListenerRegistryV2");
    }

    public StateListenerRegistry() {
        listeners = new HashSet<>();
    }

    public final synchronized void registerListener(listeners.StateListener listener) {
        logger.logInfo("registerListener");
        listeners.add(listener);
    }
}
