/*
 * Runs one scripted session. It reads the script named by the start.script property and launches
 * PokerActivity once; then, for each line, it plays the event, waits for the app to go quiet and
 * prints what was posted or started. Steps share state through fields: report records the latest
 * activity started for a result, which a later result line answers, and passed sums the time lines
 * so alarms are checked against the moved clock. callJava and settle are static, so the unit tests
 * reuse the same GL-thread call path and quiet wait.
 */
package com.lanveria.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.push.TexasFCMService;
import com.lanveria.texas.poker.login.PokerActivity;
import com.lanveria.v3.JSInject$JavaScriptInterface;

import common.TaskHolder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.lib.LuaSide;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part: starts PokerActivity under Robolectric, then plays the engine's Lua side from a script file.
 * A line is `<method> <callbackId> <json>` (a Lua call to Java), or what the system would deliver:
 * `start <extras json>` (first line only: the launch intent; "uri" sets its data), `push <data json>`,
 * `token <token>`, `time <seconds>` (the clock moves on and due alarms fire), `permission grant|deny` (the answer
 * to the last permission request), `broadcast <action> <extras json>`, `result <resultCode> <json>`
 * (a result for the last activity started for a result; "uri" sets its data, other keys are extras),
 * `webview` (Lua asks the engine for a web view), `reply <text>` (what Lua answers next),
 * `js <id> <json>` (the page calls the JS bridge). Lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Set once in run and used by every result, permission and report step.
     */
    private PokerActivity activity;
    /**
     * Replaced only when a new one appears, so a result line answers the latest such start even
     * after later reports.
     */
    private ShadowActivity.IntentForResult lastForResult;
    /**
     * Identity-based, so each Notification object is printed once however often report runs.
     */
    private final Set<Notification> shown = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Milliseconds added by all time lines so far; for example, time 30 followed by time 45 leaves
     * 75000.
     */
    private long passed;

    public static void main(String[] args) {
        // The script path goes through a system property because JUnit builds the test class
        // itself and passes it no arguments; exit code 0 means the run passed.
        System.setProperty("start.script", args[0]);
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("start.script")));
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), PokerActivity.class);
        Iterator<String> it = lines.iterator();
        // Only a first line starting with start is taken as the launch extras; it is consumed from
        // the iterator so the loop does not play it again, and substring(5) drops the word itself.
        String first = lines.isEmpty() ? "" : lines.get(0).trim();
        if (first.startsWith("start")) {
            it.next();
            putAll(launch, new JSONObject(first.substring(5).trim()));
        }
        ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class, launch);
        activity = controller.setup().get();
        System.out.println("> started " + activity.getClass().getName());
        settle();
        report();
        while (it.hasNext()) {
            String line = it.next().trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            play(line);
            settle();
            report();
        }
    }

    private void play(String line) throws Exception {
        // Splits into at most three parts, so the third part keeps any spaces inside the JSON.
        String[] p = line.split(" ", 3);
        Application app = RuntimeEnvironment.getApplication();
        switch (p[0]) {
            case "push": {
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                // Uses the rest of the line rather than p[2], since a push line has no callback
                // id.
                putAll(intent, new JSONObject(line.substring(4).trim()));
                Robolectric.buildService(TexasFCMService.class, intent).create().startCommand(0, 1);
                break;
            }
            case "token": {
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", p[1]);
                Robolectric.buildService(TexasFCMService.class, intent).create().startCommand(0, 1);
                break;
            }
            case "time":
                // The looper is moved by the same number of seconds so delayed main-thread work
                // comes due; alarms are then checked against the current time plus all time
                // passed.
                passed += Long.parseLong(p[1]) * 1000;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(p[1])));
                fireDueAlarms(app, System.currentTimeMillis() + passed);
                break;
            case "result": {
                Intent data = new Intent();
                putAll(data, new JSONObject(p.length > 2 ? p[2] : "{}"));
                // Needs an earlier report to have seen an activity started for a result; p[1] is
                // the result code, for example -1 for RESULT_OK.
                shadowOf(activity).callOnActivityResult(lastForResult.requestCode, Integer.parseInt(p[1]), data);
                break;
            }
            case "permission": {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                boolean grant = p[1].equals("grant");
                // Granting in the shadow application lets later permission checks succeed; a
                // denial leaves them as they were.
                if (grant) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                // The platform routes a result whose who-string starts with
                // @android:requestPermissions: to onRequestPermissionsResult, so the activity gets
                // one answer for every requested permission, as it would from the system dialog.
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                        ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, request.requestCode),
                        ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "host"));
                break;
            }
            case "broadcast": {
                Intent intent = new Intent(p[1]);
                putAll(intent, new JSONObject(p.length > 2 ? p[2] : "{}"));
                app.sendBroadcast(intent);
                break;
            }
            case "webview":
                Cocos2dxWebViewHelper.createWebView();
                break;
            case "reply":
                // substring(6) skips the word reply and its space and keeps the rest of the line,
                // spaces included.
                LuaSide.reply = p.length > 1 ? line.substring(6) : "";
                break;
            case "js": {
                List<WebView> views = Cocos2dxWebViewHelper.webViews;
                // Targets the most recently created web view and its JSInject interface.
                JSInject$JavaScriptInterface page = (JSInject$JavaScriptInterface) shadowOf(views.get(views.size() - 1)).getJavascriptInterface("JSInject");
                String[] answer = new String[1];
                // Runs the bridge call on a separate thread named like the platform's JS bridge
                // thread and waits up to 10 seconds; after a timeout the printed answer is null.
                Thread js = new Thread(() -> answer[0] = page.callback(Integer.parseInt(p[1]), p[2]), "JavaBridge");
                js.start();
                js.join(10000);
                System.out.println("JS <- " + answer[0]);
                break;
            }
            default:
                // Any other first word is a Java job name; a missing JSON part is passed as an
                // empty string.
                callJava(p[0], Integer.parseInt(p[1]), p.length > 2 ? p[2] : "");
        }
    }

    private void fireDueAlarms(Context context, long now) throws Exception {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Each due alarm is cancelled before its receiver runs, so a later time line cannot
            // fire it again; the receiver is rebuilt by reflection from the intent's component
            // class, which needs a no-argument constructor.
            if (alarm.getTriggerAtMs() <= now) {
                Intent intent = shadowOf(alarm.operation).getSavedIntent();
                alarmManager.cancel(alarm.operation);
                ((BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).newInstance()).onReceive(context, intent);
            }
        }
    }

    /** The engine's call of a Java job from its GL thread. */
    public static void callJava(String method, int callbackId, String json) throws Exception {
        // Blocks until the job has run on the GL thread; an exception thrown by the job comes back
        // wrapped in an ExecutionException.
        Cocos2dxActivity.GL_THREAD.submit(() -> LuaCallManager.callJava(method, callbackId, json)).get();
    }

    /** Lets the main looper, the GL thread and the app's background tasks finish. */
    public static void settle() throws Exception {
        int stable = 0;
        int seen = -1;
        // Quiet means eight rounds in a row with the main looper idle, no active task in the app's
        // pool and no new message received by Lua, which is at least 400 ms of sleep; after 200
        // rounds it returns regardless. seen starts at -1, so the first round never counts.
        for (int i = 0; i < 200 && stable < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An empty task submitted to the GL thread completes only once that thread picks it
            // up, which gives it a chance to run work queued earlier.
            Cocos2dxActivity.GL_THREAD.submit(() -> { }).get();
            Thread.sleep(50);
            int now = LuaSide.received.size();
            // Requires the app's executor to be a ThreadPoolExecutor, or the cast fails.
            boolean busy = ((ThreadPoolExecutor) TaskHolder.getInstance().executor).getActiveCount() > 0;
            stable = now == seen && !busy && shadowOf(Looper.getMainLooper()).isIdle() ? stable + 1 : 0;
            seen = now;
        }
    }

    /** Prints the notifications posted and the activities started since the last report. */
    private void report() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (shown.add(n)) {
                System.out.println("Notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        if (forResult != null) {
            lastForResult = forResult;
        }
        Intent started;
        // Drains all recorded starts, so each one is printed once.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("Activity started: " + started);
        }
    }

    private static void putAll(Intent intent, JSONObject extras) {
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.opt(key);
            // The value under uri must be a string. Integer values become int extras, and
            // everything else, including booleans, longs and nested objects, becomes its string
            // form; for example, {"mttNotify":1} gives an int extra 1.
            if (key.equals("uri")) {
                intent.setData(Uri.parse((String) value));
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }
}
