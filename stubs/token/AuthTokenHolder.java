// Stand-in for the Facebook SDK AuthenticationToken.setCurrentAuthenticationToken (not on Maven Central).
package token;

public class AuthTokenHolder {
    public static Object current;

    public static void setCurrent(Object token) {
        current = token;
    }
}
