// Stand-in for the Facebook SDK FacebookAuthorizationException (not on Maven Central).
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
