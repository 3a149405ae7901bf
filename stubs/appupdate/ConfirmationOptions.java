// Stand-in for Play Core's AppUpdateOptions (not on Maven Central): an IMMEDIATE update.
package appupdate;

public final class ConfirmationOptions {
    public final int appUpdateType = 1;
}
