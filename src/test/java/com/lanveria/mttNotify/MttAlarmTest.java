/*
 * Follows a tournament alarm from scheduling to its notification and back into the game. The
 * alarm's saved intent is handed straight to MttAlarmNotifyReceiver, and the notification's tap
 * intent launches PokerActivity. Each test first loads an app name and a %@ content template
 * through initString.
 */
package com.lanveria.mttNotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.measurement.e2_2;
import com.lanveria.AppHost;
import com.lanveria.texas.poker.login.PokerActivity;

import notifystate.MttNotifyState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class MttAlarmTest extends AppHost {
    @Before
    public void loadStrings() throws Exception {
        call("initString", 90, "{\"native_strs\":\"{\\\"app_name\\\":\\\"Texas\\\",\\\"mtt_notify_tips_push_content\\\":\\\"%@ starts\\\"}\"}");
    }

    @After
    public void clearStrings() {
        e2_2.a = null;
    }

    /**
     * Notifications are looked up by the alarm's mtype, which serves as the notification id in
     * these tests (3 and 5).
     */
    private Notification shown(int id) {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String texts(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void alarmNotificationOpensTheGameWhichReportsItOnce() throws Exception {
        // Reset because the state is static, and an earlier launch in the same run could leave it
        // at 1.
        MttNotifyState.result = 0;
        long before = System.currentTimeMillis();
        call("setMttAlarmNotify", 1, "{\"mtype\":3,\"time\":60,\"name\":\"Final table\"}");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() - before >= 60000 && alarm.getTriggerAtMs() - before < 70000);
        // Calling the receiver directly plays the alarm firing; it posts notification 3 on the
        // default channel.
        new MttAlarmNotifyReceiver().onReceive(activity.getApplication(), shadowOf(alarm.operation).getSavedIntent());
        Notification n = shown(3);
        assertEquals("Texas|Final table starts", texts(n));
        assertEquals("default", n.getChannelId());
        // Launching the activity with the tap intent is what makes getMttNotifyData answer 1, and
        // only once.
        Robolectric.buildActivity(PokerActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        assertEquals("{\"result\":1}", call("getMttNotifyData", 2, "{}"));
        assertEquals("{\"result\":0}", call("getMttNotifyData", 3, "{}"));
    }

    @Test
    public void badParamsSetNoAlarmAndAnAlarmWithoutTextsUsesTheName() throws Exception {
        call("setMttAlarmNotify", 4, "not json");
        // Parameters that are not JSON schedule no alarm.
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        // With no title or contentText extras, the title still comes from the loaded app name and
        // the text is the bare name.
        new MttAlarmNotifyReceiver().onReceive(activity.getApplication(), new Intent().putExtra("name", "Sunday").putExtra("mtype", 5));
        assertEquals("Texas|Sunday", texts(shown(5)));
    }
}
