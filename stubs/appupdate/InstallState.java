// Stand-in for Play Core's AppUpdateInfo (not on Maven Central).
package appupdate;

import android.app.PendingIntent;

public final class InstallState {
    public int status;
    public boolean flowStarted;

    public PendingIntent getConfirmationIntent(ConfirmationOptions options) {
        return null;
    }
}
