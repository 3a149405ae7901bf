// Stand-in for Play Core's AppUpdateManagerFactory holder (not on Maven Central).
package appupdate;

import config.ServiceConfig;

public final class InstallManagerFactory {
    public static ServiceConfig instance;
}
