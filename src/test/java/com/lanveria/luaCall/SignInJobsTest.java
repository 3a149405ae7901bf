/*
 * Checks that, in this test setup, every sign-in and share job answers result -1 right away. The
 * Google and Huawei logouts give no answer, and the LINE logout answers result 1.
 */
package com.lanveria.luaCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanveria.AppHost;

import org.junit.Test;

public class SignInJobsTest extends AppHost {
    @Test
    public void loginAndShareJobsAnswerNotSignedIn() throws Exception {
        // All six jobs answer synchronously with the same value, so one expected string serves for
        // each of them.
        String cancelled = "{\"result\":-1}";
        assertEquals(cancelled, call("googleLogin", 1, "{}"));
        assertEquals(cancelled, call("lineLogin", 2, "{}"));
        assertEquals(cancelled, call("lineShare", 3, "{\"text\":\"hi\"}"));
        assertEquals(cancelled, call("loginWithHuawei", 4, "{}"));
        assertEquals(cancelled, call("loginWithOK", 5, "{}"));
        assertEquals(cancelled, call("loginWithVK", 6, "{}"));
    }

    @Test
    public void logoutJobs() throws Exception {
        assertNull(call("googleLogout", 7, "{}"));
        assertEquals("{\"result\":1}", call("lineLogout", 8, "{}"));
        assertNull(call("logoutWithHuawei", 9, "{}"));
    }
}
