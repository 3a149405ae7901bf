// Stand-in for the Facebook SDK FacebookCallback (not on Maven Central): onSuccess, onCancel, onError.
package auth;

import com.facebook.FacebookException;

public interface LoginCallback {
    void handleResult(Object result);

    void notifyError();

    void onFacebookError(FacebookException e);
}
