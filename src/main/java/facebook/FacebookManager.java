/*
 * Keeps Facebook login state in statics. getInstance lazily builds the kind-0 manager, whose host
 * is the Activity from UploadHolder's third field. login lazily builds the kind-6 manager, whose
 * host is a TrackingHelper tied back to it. Each login call stores the given callback on that
 * manager before starting LoginManager.
 */
package facebook;

import android.app.Activity;

import app.UploadHolder;
import auth.LoginCallback;
import bridge.ResultCallback;
import device.TrackingHelper;
import login.LoginManager;

public class FacebookManager {
    public static FacebookManager instance;
    // stands for com.facebook.CallbackManager
    public static Object callbackManager;
    // the login helper (kind 6); its host is the TrackingHelper(19) login callback
    public static FacebookManager logoutInstance;

    public final int kind;
    public Object host;
    public ResultCallback callback;

    public FacebookManager(int kind) {
        this.kind = kind;
    }

    public static FacebookManager getInstance() {
        if (instance == null) {
            FacebookManager manager = new FacebookManager(0);
            manager.host = (Activity) UploadHolder.getInstance().third;
            callbackManager = new Object();
            instance = manager;
        }
        return instance;
    }

    public static void login(FacebookResultCallback cb) {
        if (logoutInstance == null) {
            FacebookManager facebookManager = new FacebookManager(6);
            facebookManager.host = new TrackingHelper(19, facebookManager);
            logoutInstance = facebookManager;
        }
        // Overwriting means an earlier login that is still pending reports to the newer callback.
        logoutInstance.callback = cb;
        // getInstance here also makes sure the kind-0 manager and its Activity host exist before
        // login starts.
        LoginManager.getInstance().logIn((Activity) getInstance().host, (LoginCallback) logoutInstance.host);
    }
}
