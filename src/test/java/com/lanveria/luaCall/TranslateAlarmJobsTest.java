/*
 * Checks the translation jobs, which post to a local server bound to the fixed address the jobs
 * use, and the tournament alarm jobs. The translation tests queue a success and then a 500, and
 * check both the outgoing request and the JSON answered. The alarm tests read Robolectric's
 * AlarmManager and launch PokerActivity with the mttNotify extra that an alarm launch carries.
 */
package com.lanveria.luaCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanveria.AppHost;
import com.lanveria.start.Start;
import com.lanveria.texas.poker.login.PokerActivity;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class TranslateAlarmJobsTest extends AppHost {
    /**
     * Opening part of each job's parameter object; each test appends params and closes it. The
     * headers map is copied onto the outgoing request, as the Authorization check shows.
     */
    private static final String HEADERS = "{\"headers\":{\"Authorization\":\"Bearer t\",\"Content-Type\":\"application/json\"},";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 8089); // translate_base_url in res/values/strings.xml
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void detectLanguagePostsTheContentAndAnswersTheResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"languages\":[{\"languageCode\":\"fr\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        String json = HEADERS + "\"params\":{\"content\":\"bonjour\"}}";
        assertEquals("{\"languages\":[{\"languageCode\":\"fr\"}]}", call("detectLanguage", 1, json));
        RecordedRequest request = server.takeRequest();
        // The job adds mimeType text/plain to the content, and org.json escapes the slash, which
        // is why the expected body has an escaped slash.
        assertEquals("/v3/projects/texas:detectLanguage", request.getPath());
        assertEquals("Bearer t", request.getHeader("Authorization"));
        assertEquals("{\"content\":\"bonjour\",\"mimeType\":\"text\\/plain\"}", request.getBody().readUtf8());
        // A 500 from the server answers result 0 instead of the body.
        assertEquals("{\"result\":0}", call("detectLanguage", 2, json));
    }

    @Test
    public void googleTranslatePostsTheTextAndAnswersWithTheChatData() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"translations\":[{\"translatedText\":\"hello\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        String json = HEADERS + "\"params\":{\"sourceLanguageCode\":\"fr\",\"targetLanguageCode\":\"en\",\"contents\":\"bonjour\","
                + "\"mimeType\":\"text/plain\"},\"chatData\":{\"uid\":7},\"chatDataHash\":\"h1\"}";
        // On success the answer carries result 1, echoes chatData and chatDataHash unchanged and
        // puts the server response under data; the single contents string is sent as a one-element
        // array.
        assertEquals("{\"result\":1,\"chatData\":{\"uid\":7},\"chatDataHash\":\"h1\",\"data\":{\"translations\":[{\"translatedText\":\"hello\"}]}}",
                call("googleTranslate", 1, json));
        RecordedRequest request = server.takeRequest();
        assertEquals("/v3/projects/texas:translateText", request.getPath());
        assertEquals("{\"contents\":[\"bonjour\"],\"mimeType\":\"text\\/plain\",\"sourceLanguageCode\":\"fr\",\"targetLanguageCode\":\"en\"}",
                request.getBody().readUtf8());
        // On failure chatData and chatDataHash are still echoed, but data is absent.
        assertEquals("{\"result\":0,\"chatData\":{\"uid\":7},\"chatDataHash\":\"h1\"}", call("googleTranslate", 2, json));
    }

    @Test
    public void setMttAlarmNotifySchedulesAndCancelRemovesByMtype() throws Exception {
        // The content template holds %@, which the alarm fills with the tournament name, so Final
        // table becomes Final table starts.
        call("initString", 1, "{\"native_strs\":\"{\\\"app_name\\\":\\\"Texas\\\",\\\"mtt_notify_tips_push_content\\\":\\\"%@ starts\\\"}\"}");
        // Taken before scheduling, so a time of 60 seconds must put the trigger between 60000 ms
        // and just under 61000 ms after it.
        long before = System.currentTimeMillis();
        call("setMttAlarmNotify", 2, "{\"mtype\":3,\"time\":60,\"name\":\"Final table\"}");
        call("setMttAlarmNotify", 3, "{\"mtype\":4,\"time\":120,\"name\":\"Sunday\"}");
        // Cancelling by mtype 4 removes only that alarm and leaves the one for mtype 3.
        call("cancelMttAlarmNotify", 4, "{\"mtype\":4}");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        long delay = alarm.getTriggerAtMs() - before;
        assertTrue(String.valueOf(delay), delay >= 60000 && delay < 61000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(3, intent.getIntExtra("mtype", 0));
        assertEquals("Texas", intent.getStringExtra("title"));
        assertEquals("Final table starts", intent.getStringExtra("contentText"));
    }

    @Test
    public void getMttNotifyDataAnswersOnceAfterAnAlarmLaunch() throws Exception {
        call("getMttNotifyData", 1, "{}"); // clears what an earlier launch left
        Intent launch = new Intent(activity, PokerActivity.class).putExtra("mttNotify", 0);
        Robolectric.buildActivity(PokerActivity.class, launch).setup();
        assertEquals("{\"result\":0}", call("getMttNotifyData", 2, "{}"));
        // The same intent is reused with mttNotify set to 1; that launch makes the next query
        // answer 1 and the one after it answer 0 again.
        Robolectric.buildActivity(PokerActivity.class, launch.putExtra("mttNotify", 1)).setup();
        Start.settle();
        assertEquals("{\"result\":1}", call("getMttNotifyData", 3, "{}"));
        assertEquals("{\"result\":0}", call("getMttNotifyData", 4, "{}"));
    }
}
