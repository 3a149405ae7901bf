// Stand-in for the Facebook SDK GameRequestDialog (not on Maven Central): the request is always cancelled.
package requestdialog;

import android.app.Activity;

import auth.LoginCallback;
import content.RequestContent;

public class InviteDialog {
    public static int REQUEST_CODE = 64210;

    public final Activity activity;
    public final int requestCode;
    public LoginCallback callback;

    public InviteDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(Object callbackManager, LoginCallback callback) {
        this.callback = callback;
    }

    public void show(RequestContent content) {
        callback.notifyError();
    }
}
