// Stand-in for the Facebook SDK DeviceAuthDialog (not on Maven Central); only its type is used.
package app.auth;

public class AuthHost {
}
