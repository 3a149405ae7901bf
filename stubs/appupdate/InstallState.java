// Stand-in for Play Core's AppUpdateInfo (not on Maven Central).
package appupdate;

import android.app.PendingIntent;

public final class InstallState {
    public final int status; // updateAvailability
    public final PendingIntent immediateIntent;
    public boolean flowStarted;

    public InstallState(int status, PendingIntent immediateIntent) {
        this.status = status;
        this.immediateIntent = immediateIntent;
    }

    public PendingIntent getConfirmationIntent(ConfirmationOptions options) {
        return options.appUpdateType == 1 ? immediateIntent : null;
    }
}
