/*
 * Tests of the jobs the engine calls through the bridge: app info on engine load, orientation, the
 * splash dialog, exit, the web view hand-off, the keyboard, and the page-to-Lua JSInject
 * interface. Each test calls a job by name and checks the activity's state or what reached Lua.
 */
package com.lanveria.luaCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.lanveria.AppHost;
import com.lanveria.v3.JSInject$JavaScriptInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.lib.LuaSide;
import org.json.JSONObject;
import org.junit.Test;

import popup.PopupDialog;

public class BridgeJobsTest extends AppHost {
    @Test
    public void onEngineLoadedSendsTheAppInfo() throws Exception {
        JSONObject info = new JSONObject(call("onEngineLoaded", 1, "{}"));
        assertEquals(1, info.getInt("VERSION_CODE"));
        assertEquals(1, info.getInt("LOGIN_METHOD"));
        assertEquals("texas_assets", info.getString("ASSET_DELIVERY_NAMES"));
        assertTrue(Cocos2dxActivity.isEngineLoaded);
    }

    @Test
    public void onEngineLoadedWithoutLoginMethodSendsEmpty() throws Exception {
        // Removing loginMethod from the package meta-data makes onEngineLoaded send an empty
        // string instead of the info object.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("loginMethod");
        assertEquals("", call("onEngineLoaded", 2, "{}"));
    }

    @Test
    public void setOrientationKeepsTheOldOneOnABadField() throws Exception {
        call("setOrientation", 3, "{\"direction\":1}");
        assertEquals(1, activity.getRequestedOrientation());
        // JSON without a direction field leaves the orientation at 1, and the app info then
        // reports SCREEN_ORIENTATION 1.
        call("setOrientation", 4, "{\"dir\":0}");
        assertEquals(1, activity.getRequestedOrientation());
        assertEquals(1, new JSONObject(call("onEngineLoaded", 5, "{}")).getInt("SCREEN_ORIENTATION"));
    }

    @Test
    public void disMissStartDialogClosesTheSplashOnce() throws Exception {
        PopupDialog splash = activity.dialog;
        call("disMissStartDialog", 6, "{}");
        assertFalse(splash.isShowing());
        // The first call dismisses the dialog and forgets it. The second call finds it null and
        // sends nothing to Lua.
        assertNull(activity.dialog);
        call("disMissStartDialog", 7, "{}");
        assertNull(lua(7));
    }

    @Test
    public void exitAppFinishesTheActivity() throws Exception {
        call("exitApp", 8, "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showWebviewHandsTheRequestToLua() throws Exception {
        // showWebview forwards its argument to Lua unchanged, on the caller's id.
        assertEquals("{\"url\":\"http://127.0.0.1/p\"}", call("showWebview", 9, "{\"url\":\"http://127.0.0.1/p\"}"));
    }

    @Test
    public void closeKeyboardHidesTheSoftInput() throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the soft input first makes the job's hiding of it observable.
        imm.showSoftInput(activity.getWindow().getDecorView(), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        call("closeKeyboard", 10, "{}");
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void pageCallsReachLuaAndGetItsReply() throws Exception {
        // Creating a web view through the helper installs JSInject, which the shadow then hands
        // back.
        WebView view = Cocos2dxWebViewHelper.createWebView();
        JSInject$JavaScriptInterface page = (JSInject$JavaScriptInterface) shadowOf(view).getJavascriptInterface("JSInject");
        // LuaSide.reply is the value the Lua side returns to the page's blocking call.
        LuaSide.reply = "{\"ok\":1}";
        assertEquals("{\"ok\":1}", page.callback(21, "{\"a\":1}"));
        // The page's call reaches Lua on id 0 as {"type":...,"data":...}. When the data is not
        // JSON, the data field is left out, and Lua's reply is still returned.
        assertEquals("{\"type\":21,\"data\":{\"a\":1}}", lua(0));
        assertEquals("{\"ok\":1}", page.callback(22, "not json"));
        assertEquals("{\"type\":22}", lua(0));
    }
}
