// Stand-in for Facebook PKCEUtil (Facebook SDK, not on Maven Central).
package pkce;

public final class PkceUtil {
    public static boolean isValidCodeVerifier(String codeVerifier) {
        return false;
    }
}
