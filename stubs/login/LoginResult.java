// Stand-in for the Facebook SDK LoginResult (not on Maven Central); the login stand-in never makes one.
package login;

import auth.AccessToken;

public class LoginResult {
    public AccessToken accessToken;
}
