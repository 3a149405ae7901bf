/*
 * Builds the shared SplitInstallManager when the class is first accessed. The
 * InstallManagerFactory instance is created once, under the factory lock, from the application
 * context; its provider then yields the manager, and an UpdateStateListener is registered on it.
 */
package app.iap;

import appupdate.InstallManagerFactory;
import appupdate.SplitInstallManager;

import config.ServiceConfig;

import app.appupdate.Provider;

import android.content.Context;

import app.UploadHolder;

public final class SplitInstallHolder {
    public static final SplitInstallManager manager;
    static {
        Context context=(Context) UploadHolder.getInstance().first;
        ServiceConfig serviceConfig;
        synchronized (InstallManagerFactory.class) {
            if (InstallManagerFactory.instance == null) {
                Context applicationContext = context.getApplicationContext();
                // UploadHolder's first slot must hold a Context at class initialization; its
                // application context is preferred, falling back to that context when null.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                ServiceConfig serviceConfigTemp = new ServiceConfig(22, applicationContext);
                InstallManagerFactory.instance = new ServiceConfig(serviceConfigTemp);
            }
            serviceConfig = InstallManagerFactory.instance;
        }

        Provider provider =(Provider) serviceConfig.provider;
        Object obj=provider.get();

        manager = (SplitInstallManager) obj;
        manager.registerListener(new UpdateStateListener());
    }
}
