// Stand-in for Play Core's app-update DI module and component (not on Maven Central).
package config;

import android.content.Context;

import app.appupdate.DoubleCheckProvider;
import app.appupdate.Provider;
import appupdate.SplitInstallManager;

public final class ServiceConfig {
    public int kind;
    public Context context;
    public Provider provider;

    // The module: kind 22 holds the application context.
    public ServiceConfig(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    // The component: one app-update manager for the module's context.
    public ServiceConfig(ServiceConfig module) {
        Context context = module.context;
        this.context = context;
        provider = DoubleCheckProvider.wrap(() -> new SplitInstallManager(context));
    }
}
