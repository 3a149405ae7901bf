// Stand-in for the Facebook SDK AccessToken (not on Maven Central).
package auth;

import java.util.Date;

public class AccessToken {
    public static Date referenceDate = new Date();

    public String token;
    public Date expires;
    public String userId;
}
