/*
 * Registered as activity lifecycle callbacks, it asks the GooglePayManager to query purchases each
 * time any activity resumes. Every other lifecycle event is ignored.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanveria.googlePay.GooglePayManager;

// Re-checks unconsumed purchases whenever an activity resumes.
public final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final GooglePayManager manager;

    public LifecycleWatcher(int kind, GooglePayManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Fires on every resume of any activity, so the purchase check repeats each time the app
        // returns to the foreground.
        manager.queryPurchases();
    }

    /**
     * This and the callbacks below are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
