// Stand-in for Play Core's AppUpdateService client (not on Maven Central): the Play Store is not installed, so there is no connection.
package appupdate;

import app.appupdate.AppUpdateConnection;
import facebook.TextHolder;

public final class InstallService {
    public static final TextHolder logger = new TextHolder("AppUpdateService");
    public AppUpdateConnection connection;
}
