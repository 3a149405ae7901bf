/*
 * Launches the main activity with push extras and checks where they end up. It expects t, sender
 * and e under the Cocos2dx keys push_ext, push_sender and push_extStr, and ruleId under its own
 * name. The new activity must become the current one for BaseActivity, the UploadHolder and
 * LuaCallManager, with the splash dialog showing and an app_start analytics event logged.
 */
package com.lanveria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.UploadHolder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanveria.AppHost;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.texas.poker.login.PokerActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppHost {
    @Test
    public void startStoresThePushExtrasAndJoinsTheBridge() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), PokerActivity.class)
                .putExtra("t", "ext").putExtra("sender", "club").putExtra("ruleId", "r7").putExtra("e", "estr");
        // Builds a second activity with the launch intent, which replaces the one from startApp as
        // the current one.
        PokerActivity started = Robolectric.buildActivity(PokerActivity.class, launch).setup().get();
        assertEquals("r7", Cocos2dxHelper.getStringForKey("ruleId", ""));
        assertEquals("ext", Cocos2dxHelper.getStringForKey("push_ext", ""));
        assertEquals("club", Cocos2dxHelper.getStringForKey("push_sender", ""));
        assertEquals("estr", Cocos2dxHelper.getStringForKey("push_extStr", ""));
        assertSame(started, BaseActivity.current);
        assertSame(started, UploadHolder.getInstance().third);
        assertSame(started.m_luaCall, LuaCallManager.luaCall);
        assertTrue(started.dialog.isShowing());
        assertTrue(FirebaseAnalytics.events.toString().contains("app_start"));
    }
}
