// Stand-in for Facebook PKCEUtil (Facebook SDK, not on Maven Central).
package pkce;

public final class PkceUtil {
    public static boolean isValidCodeVerifier(String codeVerifier) {
        if (codeVerifier == null || codeVerifier.length() < 43 || codeVerifier.length() > 128)
            return false;
        return codeVerifier.matches("^[-._~A-Za-z0-9]+$");
    }
}
