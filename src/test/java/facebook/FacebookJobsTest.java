/*
 * Checks the Facebook login, logout, share and invite jobs through the callbacks they register.
 * The login, share and invite jobs each leave a LoginCallback in a shared holder, which the test
 * fetches and drives by hand with handleResult and onFacebookError. Answers reach Lua as JSON:
 * result 1 on success, -1 when cancelled, and -2 on failure, with msg holding the exception text
 * when there is one. Logout is checked by the session and preferences it clears.
 */
package facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import auth.AccessToken;
import auth.LoginCallback;
import auth.TokenManager;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.lanveria.AppHost;
import com.lanveria.start.Start;

import invite.InviteHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;

import login.LoginManager;
import login.LoginResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

import session.SessionStore;

public class FacebookJobsTest extends AppHost {
    /**
     * The answer for a cancelled flow; a login result without a token gives it too.
     */
    private static final String CANCELLED = "{\"result\":-1}";
    private static final String ASSET = "images/android-logo-mask.png";

    @Test
    public void loginIsCancelledByTheStandIn() throws Exception {
        assertEquals(CANCELLED, call("onFBLogin", 1, "{}"));
    }

    @Test
    public void loginCallbackBuildsTheTokenForLuaAndDropsItOnAuthorizationError() throws Exception {
        call("onFBLogin", 2, "{}");
        // The login job leaves its callback in FacebookManager.logoutInstance.host, and the cast
        // relies on it being a LoginCallback.
        LoginCallback login = (LoginCallback) FacebookManager.logoutInstance.host;
        LoginResult result = new LoginResult();
        login.handleResult(result);
        Start.settle();
        assertEquals(CANCELLED, lua(2));
        result.accessToken = new AccessToken();
        result.accessToken.token = "t1";
        // Date(5000) is 5000 ms after the epoch and comes through as expires 5000, so expiry is
        // sent in milliseconds.
        result.accessToken.expires = new Date(5000);
        result.accessToken.userId = "u9";
        login.handleResult(result);
        Start.settle();
        assertEquals("{\"token\":\"t1\",\"expires\":5000,\"uid\":\"u9\",\"result\":1}", lua(2));
        // A current token is set first so the error path can be seen to clear the session.
        TokenManager.holder.getInstance().setCurrentToken(result.accessToken, true);
        login.onFacebookError(new FacebookAuthorizationException("denied"));
        Start.settle();
        JSONObject error = new JSONObject(lua(2));
        assertEquals(-2, error.getInt("result"));
        // msg is the exception's toString: class name, colon, message.
        assertEquals("com.facebook.FacebookAuthorizationException: denied", error.getString("msg"));
        assertNull(SessionStore.current());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        TokenManager.holder.getInstance().setCurrentToken(new AccessToken(), true);
        // The flag is stored true, and the read below defaults to true, so only an explicit false
        // written by logout passes.
        LoginManager.getInstance().preferences.edit().putBoolean("express_login_allowed", true).apply();
        // Logout gives no direct answer.
        assertNull(call("onFBLogout", 3, "{}"));
        assertNull(SessionStore.current());
        assertFalse(LoginManager.getInstance().preferences.getBoolean("express_login_allowed", true));
    }

    @Test
    public void shareLinkIsCancelledByTheStandIn() throws Exception {
        assertEquals(CANCELLED, call("onFBShare", 4, "{\"type\":1,\"url\":\"https://example.com/t\"}"));
    }

    @Test
    public void shareImageFromFileOrAssetsAndItsFailures() throws Exception {
        // Invalid image data is refused, so a missing or bad file makes decoding fail instead of
        // yielding a placeholder bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File png = new File(activity.getCacheDir(), "pic.png");
        try (InputStream in = activity.getAssets().open(ASSET)) {
            Files.copy(in, png.toPath());
        }
        assertEquals(CANCELLED, call("onFBShare", 5, "{\"type\":2,\"bmpfile\":\"" + png + "\"}"));
        // Type 2 reads bmpfile from the file system and answers -2 when it cannot; type 3 opens it
        // from assets and answers nothing when it is missing; type 4 gives no direct answer.
        assertEquals("{\"result\":-2}", call("onFBShare", 6, "{\"type\":2,\"bmpfile\":\"/no/such.png\"}"));
        assertEquals(CANCELLED, call("onFBShare", 7, "{\"type\":3,\"bmpfile\":\"" + ASSET + "\"}"));
        assertNull(call("onFBShare", 8, "{\"type\":3,\"bmpfile\":\"no/such.png\"}"));
        assertNull(call("onFBShare", 9, "{\"type\":4,\"bmpfile\":\"" + png + "\"}"));
    }

    @Test
    public void inviteIsCancelledByTheStandIn() throws Exception {
        assertEquals(CANCELLED, call("onFBInvite", 10, "{\"message\":\"join\",\"data\":\"room12\"}"));
    }

    @Test
    public void shareAndInviteCallbacksAnswerSuccessAndError() throws Exception {
        call("onFBShare", 11, "{\"type\":1}");
        call("onFBInvite", 12, "{}");
        LoginCallback share = (LoginCallback) FacebookShareHelper.instance.shareCallback;
        LoginCallback invite = (LoginCallback) InviteHelper.instance.callback;
        // A null result counts as success for share and invite, unlike for login.
        share.handleResult(null);
        invite.handleResult(null);
        Start.settle();
        assertEquals("{\"result\":1}", lua(11));
        assertEquals("{\"result\":1}", lua(12));
        share.onFacebookError(new FacebookException("boom"));
        invite.onFacebookError(new FacebookException("boom"));
        Start.settle();
        assertEquals("{\"result\":-2,\"msg\":\"com.facebook.FacebookException: boom\"}", lua(11));
        assertEquals("{\"result\":-2,\"msg\":\"com.facebook.FacebookException: boom\"}", lua(12));
    }
}
