/*
 * Checks the screen and device jobs that Lua calls through the host: clipboard, toasts, the
 * loading view, battery monitoring, browser, store and page links, sharing, the native string
 * table and the launch URL. Jobs that open something are observed through the activity starts
 * Robolectric records. Jobs that answer later are observed after Start.settle has let their
 * callbacks reach Lua. Several tests send bad or missing parameters right after good ones to show
 * that nothing is started or changed.
 */
package com.lanveria.luaCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.gms.internal.measurement.e2_2;
import com.lanveria.AppHost;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.start.Start;
import com.lanveria.texas.poker.login.PokerActivity;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.LuaSide;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ScreenJobsTest extends AppHost {
    /**
     * Takes the oldest recorded activity start not yet read, or null when none is left, so each
     * call consumes one start.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void battery(int level, int plugged) throws Exception {
        // The scale is fixed at 100, so level reads as a percentage; plugged 0 means not charging,
        // and the USB and AC values both count as charging.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Waits until the monitor's callback has been delivered to Lua before the caller inspects
        // it.
        Start.settle();
    }

    @Test
    public void systemCopyFillsTheClipboardThatGetSystemCopyReads() throws Exception {
        // An empty clipboard reads back as an empty content string rather than as no answer.
        assertEquals("{\"content\":\"\"}", call("getSystemCopy", 1, "{}"));
        call("systemCopy", 2, "{\"content\":\"table 12\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("table 12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("{\"content\":\"table 12\"}", call("getSystemCopy", 3, "{}"));
        call("systemCopy", 4, "room 7"); // not json: copied as it is
        assertEquals("{\"content\":\"room 7\"}", call("getSystemCopy", 5, "{}"));
    }

    @Test
    public void showTipsToastsTheContent() throws Exception {
        call("showTips", 1, "{\"content\":\"Seat taken\"}");
        assertEquals("Seat taken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showLoadingSpinsTheLoadingViewAndHideLoadingHidesIt() throws Exception {
        // Hiding before any show must not create the loading view, which stays null.
        call("hideLoading", 1, "{}");
        assertNull(activity.installAd);
        // The first show creates the view, attaches it to a parent, makes it visible and starts an
        // animation on its content; hiding keeps the view but sets it GONE and clears the
        // animation.
        call("showLoading", 2, "{}");
        View root = (View) activity.installAd.rootView;
        assertEquals(View.VISIBLE, root.getVisibility());
        assertNotNull(root.getParent());
        assertNotNull(((View) activity.installAd.contentView).getAnimation());
        call("hideLoading", 3, "{}");
        assertEquals(View.GONE, root.getVisibility());
        assertNull(((View) activity.installAd.contentView).getAnimation());
    }

    @Test
    public void batteryMonitorSendsTheLevelStepAndChargingOnMinusSixUntilClosed() throws Exception {
        call("openBatteryMonitor", 1, "{}");
        battery(50, BatteryManager.BATTERY_PLUGGED_USB);
        // Traced through the asserts: level 9 gives step 1, 44 gives 2, 50 gives 3 and 80 gives 4,
        // each pushed to Lua on the fixed id -6 together with the charging flag.
        assertEquals("{\"electricity\":3,\"isCharge\":true}", lua(-6));
        battery(9, 0);
        assertEquals("{\"electricity\":1,\"isCharge\":false}", lua(-6));
        battery(44, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("{\"electricity\":2,\"isCharge\":true}", lua(-6));
        battery(80, 0);
        assertEquals("{\"electricity\":4,\"isCharge\":false}", lua(-6));
        call("closeBatteryMonitor", 2, "{}");
        // Clearing what Lua has received makes the null below prove that no update arrived after
        // the monitor was closed.
        LuaSide.received.clear();
        battery(50, 0);
        assertNull(lua(-6));
        LuaCallManager.luaCall.closeBatteryMonitor(3, "{}"); // closing again finds nothing to remove
    }

    @Test
    public void openBrowserAndToWebChromeViewTheUrlOnlyWhenGiven() throws Exception {
        call("openBrowser", 1, "{\"url\":\"https://poker.example/news\"}");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://poker.example/news"), view.getData());
        call("toWebChrome", 2, "{\"url\":\"https://poker.example/help\"}");
        assertEquals(Uri.parse("https://poker.example/help"), started().getData());
        // An empty url, a missing url and text that is not JSON each start nothing; the single
        // null check covers all three because the two earlier starts were already consumed.
        call("openBrowser", 3, "{\"url\":\"\"}");
        call("toWebChrome", 4, "{}");
        call("openBrowser", 5, "not json");
        assertNull(started());
    }

    @Test
    public void openFansPageOfFBPrefersTheAppPageToTheUrl() throws Exception {
        // With a pageId the job opens the app page URI built from it and ignores pageUrl; without
        // one it opens pageUrl; with neither, nothing starts.
        call("openFansPageOfFB", 1, "{\"pageId\":\"123\",\"pageUrl\":\"https://facebook.com/poker\"}");
        assertEquals(Uri.parse("fb://page/123"), started().getData());
        call("openFansPageOfFB", 2, "{\"pageUrl\":\"https://facebook.com/poker\"}");
        assertEquals(Uri.parse("https://facebook.com/poker"), started().getData());
        call("openFansPageOfFB", 3, "{}");
        assertNull(started());
    }

    @Test
    public void jumpToGooglePlayAndStartAppUpdateOpenTheStorePageWhenAStoreIsThere() throws Exception {
        // Until some activity resolves the market intent for this package, both store jobs start
        // nothing; registering a resolver makes them open the details URI.
        call("jumpToGooglePlay", 1, "{}");
        assertNull(started());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        call("jumpToGooglePlay", 2, "{}");
        assertEquals(market.getData(), started().getData());
        call("startAppUpdate", 3, "{}");
        assertEquals(market.getData(), started().getData());
        // A type parameter makes the job set a MIME type on the intent, so a resolver has to be
        // registered for the typed intent as well.
        Intent typed = new Intent(Intent.ACTION_VIEW).setDataAndType(market.getData(), "text/html");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(typed, store);
        call("jumpToGooglePlay", 4, "{\"type\":\"text/html\"}");
        Intent opened = started();
        assertEquals(market.getData(), opened.getData());
        assertEquals("text/html", opened.getType());
    }

    @Test
    public void shareContentSendsTheTextAndTheChooserResultReachesLua() throws Exception {
        call("shareContent", 1, "{\"content\":\"https://poker.example/r/7\",\"contentType\":1}");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 29 and wraps the send intent in
        // EXTRA_INTENT; feeding RESULT_OK back under that code answers result 1 on the share's
        // callback id.
        assertEquals(29, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://poker.example/r/7", send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).callOnActivityResult(29, Activity.RESULT_OK, null);
        Start.settle();
        assertEquals("{\"result\":1}", lua(1));
    }

    @Test
    public void shareContentFallsBackToTheStoreLinkAndAnswersZeroWhenCancelledOrBad() throws Exception {
        call("shareContent", 2, "{\"content\":\"\"}");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Empty content is replaced by the Play store details link for this package, and a
        // cancelled chooser answers 0; text that is not JSON answers 0 at once, without a chooser.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).callOnActivityResult(29, Activity.RESULT_CANCELED, null);
        Start.settle();
        assertEquals("{\"result\":0}", lua(2));
        assertEquals("{\"result\":0}", call("shareContent", 3, "not json"));
    }

    @Test
    public void shareContentOfAVideoPutsItInTheVideoCollection() throws Exception {
        File clip = new File(activity.getCacheDir(), "hand.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // With contentType 3 the content is a local file path; the file is inserted into the
        // external video collection with MIME video/mp4 and shared as the resulting content URI in
        // EXTRA_STREAM.
        call("shareContent", 4, "{\"content\":\"" + clip.getPath() + "\",\"contentType\":3}");
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));
        assertEquals("video/mp4", shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void initStringSetsTheStringTableAndKeepsItOnBadInput() throws Exception {
        // native_strs is itself a JSON object serialized into a string, hence the doubled
        // escaping; input where it is not JSON, or where it is missing, leaves the earlier table
        // in place.
        call("initString", 1, "{\"native_strs\":\"{\\\"app_name\\\":\\\"Texas Poker\\\"}\"}");
        assertEquals("Texas Poker", e2_2.f("app_name"));
        assertEquals("", e2_2.f("mtt_notify_tips_push_content"));
        call("initString", 2, "{\"native_strs\":\"not json\"}");
        call("initString", 3, "{}");
        assertEquals("Texas Poker", e2_2.f("app_name"));
    }

    @Test
    public void getUrlActionParamGivesTheOpeningUrlOnceAndANewIntentsUrl() throws Exception {
        // The launch URI is answered once; a second call gets the text null, and a later
        // onNewIntent supplies the next URI.
        Intent open = new Intent(activity, PokerActivity.class).setData(Uri.parse("lanveria://open?room=12"));
        ActivityController<PokerActivity> opened = Robolectric.buildActivity(PokerActivity.class, open).setup();
        assertEquals("lanveria://open?room=12", call("getUrlActionParam", 1, "{}"));
        assertEquals("null", call("getUrlActionParam", 2, "{}"));
        opened.newIntent(new Intent(activity, PokerActivity.class).setData(Uri.parse("lanveria://open?club=3")));
        assertEquals("lanveria://open?club=3", call("getUrlActionParam", 3, "{}"));
    }
}
