/*
 * Tests of the Firebase jobs against recording stubs. FirebaseCrashlytics collects calls in
 * records and exceptions, and FirebaseAnalytics collects them in events. They cover custom keys,
 * log lines, the user id, one analytics event per JSON key, and a crash report built from a Lua
 * error message. The lists are static, so @Before empties the Crashlytics ones.
 */
package com.lanveria.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanveria.AppHost;
import com.lanveria.luaCall.LuaCall;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;

public class FirebaseJobsTest extends AppHost {
    private static final List<String> records = FirebaseCrashlytics.records;
    private static final List<Throwable> exceptions = FirebaseCrashlytics.exceptions;

    @Before
    public void clear() {
        records.clear();
        exceptions.clear();
    }

    @Test
    public void customKeysAreSetAndBadJsonSetsNone() throws Exception {
        // Input that is not JSON sets no keys.
        call("initCrashlyticsCustomKey", 1, "not-json");
        // Keys are recorded in the order version, user, show version, whatever order the JSON
        // fields come in.
        call("initCrashlyticsCustomKey", 2, "{\"userId\":\"42\",\"showVersionName\":\"1.2 (7)\",\"versionName\":\"1.2\"}");
        assertEquals(Arrays.asList("setCustomKey version_name=1.2", "setCustomKey user_id=42",
                "setCustomKey show_version_name=1.2 (7)"), records);
    }

    @Test
    public void logAndUserIdReachCrashlyticsAndAnalytics() throws Exception {
        FirebaseAnalytics.events.clear();
        call("recordFirebaseLog", 3, "entered table 12");
        call("setFireBaseUserId", 4, "42");
        assertEquals(Arrays.asList("log entered table 12", "setUserId 42", "setCustomKey user_id=42"), records);
        assertEquals(Arrays.asList("setUserId 42"), FirebaseAnalytics.events);
    }

    @Test
    public void userEventLogsOneEventPerKeyAfterAppStart() throws Exception {
        List<String> events = FirebaseAnalytics.events;
        // The launch in startApp left app_start as the last event; it is cleared before the user
        // events.
        assertEquals("app_start {app_start=1}", events.get(events.size() - 1));
        events.clear();
        // Each key becomes its own event, named after the key, with a one-entry bundle. Input that
        // is not JSON adds nothing.
        call("reportFireBaseUserEvent", 5, "{\"enter_room\":\"12\",\"buy_in\":500}");
        call("reportFireBaseUserEvent", 6, "not-json");
        assertEquals(Arrays.asList("enter_room {enter_room=12}", "buy_in {buy_in=500}"), events);
    }

    @Test
    public void crashFrameIsBuiltFromTheLuaError() throws Exception {
        // The Lua error has the form [string "file"]:line: message, followed by a traceback. The
        // doubled backslashes stay JSON escapes inside the string.
        crash("[string \\\"src/app/TableView.lua\\\"]:88: attempt to index nil\\nstack traceback:\\n"
                + "\\t[string \\\"src/app/TableView.lua\\\"]:88: in function 'onEnter'");
        assertEquals(Arrays.asList("setCustomKey user_id=42", "setCustomKey show_version_name=1.2"), records.subList(0, 2));
        // The frame class is the chunk name plus the function name, the file is the part from the
        // last slash, and the line is 88. Only one frame is built.
        assertEquals("src/app/TableView.lua.onEnter(/TableView.lua:88)", frames(0)[0].toString());
        assertEquals(1, frames(0).length);
        crash("[string \\\"main.lua\\\"]:7: boom");
        // Without an "in function" part, the method name is empty.
        assertEquals("main.lua.(:7)", frames(1)[0].toString());
        crash("attempt to call a nil value");
        // A message with no chunk location becomes the exception message, and LuaCall is used as
        // the frame class.
        assertEquals("attempt to call a nil value", exceptions.get(2).getMessage());
        assertEquals(LuaCall.class.getName(), frames(2)[0].getClassName());
        call("reportFireBaseCrash", 7, "not-json");
        // A crash argument that is not JSON is reported as the JSONException itself.
        assertTrue(exceptions.get(3) instanceof JSONException);
    }

    private static void crash(String errMsg) throws Exception {
        call("reportFireBaseCrash", 7, "{\"userId\":42,\"showVersion\":\"1.2\",\"errMsg\":\"" + errMsg + "\"}");
    }

    private static StackTraceElement[] frames(int index) {
        return exceptions.get(index).getStackTrace();
    }
}
