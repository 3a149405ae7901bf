/*
 * Main game activity. A LaunchHelper is built only on a fresh start, and the Lua bridge is
 * installed before the base activity is created. Push-related extras on the launching intent are
 * copied into the Cocos2dx key-value store under the same keys the push service uses. A mttNotify
 * extra above zero, which the alarm notification receiver puts on its launch intent, sets
 * MttNotifyState.result to 1. Destroying the activity also kills the app process.
 */
package com.lanveria.texas.poker.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanveria.activity.BaseActivity;
import com.lanveria.luaCall.LuaCommutication;

import device.DeviceUtils;

import launch.LaunchHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.lib.ResizeLayout;

import notifystate.MttNotifyState;

import webview.WebViewListener;

/**
 * Activity of texas.
 * Poker的Activity
 */
public class PokerActivity extends BaseActivity {
    @Override
    public final void prepareLaunch(Bundle savedInstanceState) {
        // A saved state means the activity is being recreated, so no new LaunchHelper is made. The
        // field is assigned in both cases before super.prepareLaunch is called.
        if (savedInstanceState == null) {
            launchHelper = new LaunchHelper(this);
        } else {
            launchHelper = null;
        }
        super.prepareLaunch(savedInstanceState);
    }
    public final ResizeLayout getFrameLayout() {
        return mFrameLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // m_luaCall is set before super.onCreate, so it is already in place while the base class
        // sets up.
        m_luaCall = LuaCommutication.getInstance();
        super.onCreate(savedInstanceState);
        Cocos2dxWebViewHelper.setOncreateWebViewListener(new WebViewListener());


        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, and the whole block is then
        // skipped.
        if(extras != null){
            int mttNotify = getIntent().getIntExtra("mttNotify", 0);
            if (mttNotify>0){
                MttNotifyState.result = 1;
            }
            String ext = extras.getString("t");
            String senderFrom = extras.getString("sender");
            String ruleId = extras.getString("ruleId");
            String extStr = extras.getString("e");
            // Only non-empty values overwrite stored keys; absent ones leave any values saved
            // earlier by the push service untouched.
            if (!TextUtils.isEmpty(ruleId)) {
                //如果有值，就保存在全局变量中
                Cocos2dxHelper.setStringForKey("ruleId", ruleId);
            }
            if (!TextUtils.isEmpty(ext)) {
                //如果有值，就保存在全局变量中
                Cocos2dxHelper.setStringForKey("push_ext", ext);
            }
            if (!TextUtils.isEmpty(senderFrom)) {
                //如果有值，就保存在全局变量中
                Cocos2dxHelper.setStringForKey("push_sender", senderFrom);
            }
            if (!TextUtils.isEmpty(extStr)) {
                //如果有值，就保存在全局变量中
                Cocos2dxHelper.setStringForKey("push_extStr", extStr);
            }
        }

        // The analytics class is looked up by name first, so builds without it skip the app_start
        // event.
        if(DeviceUtils.isClassAvailable("com.lanveria.firebase.Analytics")){
            com.lanveria.firebase.Analytics.logEvent("{\"app_start\":1}");
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The process is killed right after the base teardown, so no in-memory state survives this
        // activity.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

}
