// Stand-in for the Facebook SDK FacebookDialogBase (not on Maven Central).
package dialogs;

import android.app.Activity;

import auth.LoginCallback;

public class ShareHelper {
    public final Activity activity;
    public LoginCallback callback;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(Object callbackManager, LoginCallback callback) {
        this.callback = callback;
    }
}
