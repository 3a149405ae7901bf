// Stand-in for Play Core's AppUpdateOptions (not on Maven Central).
package appupdate;

public final class ConfirmationOptions {
}
