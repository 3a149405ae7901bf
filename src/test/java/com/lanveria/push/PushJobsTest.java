/*
 * Feeds push messages and new tokens to TexasFCMService by starting it under Robolectric with the
 * intent the messaging library receives. Each test then checks the notification posted as id 10,
 * the keys saved through Cocos2dxHelper and the service's log.
 */
package com.lanveria.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanveria.AppHost;
import com.lanveria.texas.poker.login.PokerActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PushJobsTest extends AppHost {
    private static final String MESSAGE = "com.google.firebase.MESSAGING_EVENT";

    private static void deliver(Intent intent) {
        // Each delivery builds a new service instance, so the service object carries nothing from
        // one delivery to the next.
        Robolectric.buildService(TexasFCMService.class, intent).create().startCommand(0, 1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String shown() {
        Notification n = shadowOf(notifications()).getNotification(10);
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /**
     * Joins the four saved push keys with commas, each empty when unset, so a run that stored
     * nothing reads as three commas.
     */
    private static String stored() {
        return Cocos2dxHelper.getStringForKey("ruleId", "") + "," + Cocos2dxHelper.getStringForKey("push_ext", "") + ","
                + Cocos2dxHelper.getStringForKey("push_sender", "") + "," + Cocos2dxHelper.getStringForKey("push_extStr", "");
    }

    @Test
    public void pushShowsTheNotificationAndStoresItsKeys() {
        ShadowLog.clear();
        // The data keys map as follows: t goes to the title and to push_ext, sender goes to the
        // text and to push_sender, e goes to push_extStr, and ruleId is saved under ruleId.
        deliver(new Intent(MESSAGE).putExtra("ruleId", "r9").putExtra("t", "Bonus").putExtra("sender", "club").putExtra("e", "estr").putExtra("from", "1234"));
        assertEquals("Bonus|club", shown());
        assertEquals("r9,Bonus,club,estr", stored());
        Notification n = shadowOf(notifications()).getNotification(10);
        // The notification uses channel 100, which the service creates, and its tap opens
        // PokerActivity; exactly one line is logged under the service's tag.
        assertEquals("100", n.getChannelId());
        assertNotNull(notifications().getNotificationChannel("100"));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PokerActivity.class.getName(), activity.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        assertEquals(1, ShadowLog.getLogsForTag("TexasFCMService").size());
    }

    @Test
    public void pushWithoutDataKeysShowsItsNotificationAndStoresNothing() {
        ShadowLog.clear();
        // A notification-only payload still shows its title and body; an empty message shows empty
        // strings rather than null, and neither message saves a key or logs.
        deliver(new Intent(MESSAGE).putExtra("gcm.n.title", "Hi").putExtra("gcm.n.body", "there").putExtra("google.message_id", "m1"));
        assertEquals("Hi|there", shown());
        deliver(new Intent(MESSAGE));
        assertEquals("|", shown());
        assertEquals(",,,", stored());
        assertTrue(ShadowLog.getLogsForTag("TexasFCMService").isEmpty());
    }

    @Test
    public void newTokenIsStoredWithoutItsPrefix() {
        // A token that starts with the shown prefix is saved from after its colon; a plain token
        // is saved as it is, and the token path also creates channel 100.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "|ID|1|:abc"));
        assertEquals("abc", Cocos2dxHelper.getStringForKey("gcm_registered_id", ""));
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "plain"));
        assertEquals("plain", Cocos2dxHelper.getStringForKey("gcm_registered_id", ""));
        assertNotNull(notifications().getNotificationChannel("100"));
    }
}
