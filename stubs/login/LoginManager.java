// Stand-in for the Facebook SDK LoginManager (not on Maven Central): every login is cancelled (not signed in).
package login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.UploadHolder;
import auth.LoginCallback;

public class LoginManager {
    private static LoginManager instance;

    public final SharedPreferences preferences;

    public LoginManager(Context context) {
        preferences = context.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager(((Context) UploadHolder.getInstance().second).getApplicationContext());
        }
        return instance;
    }

    // registerCallback + logInWithReadPermissions
    public void logIn(Activity activity, LoginCallback callback) {
        callback.notifyError();
    }
}
