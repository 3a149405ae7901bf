// Stand-in for the Facebook SDK AccessTokenManager (not on Maven Central).
package auth;

/**
 * Ignores the save flag; the SDK would cache the token.
 */
public class TokenManager {
    public static final Holder holder = new Holder();

    public static class Holder {
        private TokenManager instance;

        public synchronized TokenManager getInstance() {
            if (instance == null) {
                instance = new TokenManager();
            }
            return instance;
        }
    }

    public AccessToken currentToken;

    public void setCurrentToken(AccessToken token, boolean save) {
        currentToken = token;
    }
}
