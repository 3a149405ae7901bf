// Stand-in for the Facebook SDK AccessToken.getCurrentAccessToken (not on Maven Central): null when not signed in.
package session;

import auth.AccessToken;
import auth.TokenManager;

public class SessionStore {
    public static AccessToken current() {
        return TokenManager.holder.getInstance().currentToken;
    }
}
