package com.lanveria.entity.luaManager;

import app.bridge.LuaCallbackTask;
import app.bridge.LuaTask;

import com.lanveria.luaCall.LuaCall;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.LuaSide;

// The bridge between Java and the game's Lua side.
public class LuaCallManager {
    public static LuaCallManager instance;
    public static LuaCall luaCall;

    public LuaCallManager() {
    }

    // Java -> Lua, on the GL thread; dropped when there is no activity
    public static void callLua(int id, String json) {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        if (activity != null) {
            activity.runOnGLThread(new LuaTask(id, json, 0));
        }
    }

    // hands (id, json) to the Lua side and returns its reply
    public static String systemCallLuaEvent(int id, String json) {
        return LuaSide.receive(id, json);
    }

    // engine -> Java: Lua calls method(callbackId, params) on luaCall, on the caller's (GL) thread
    public static void callJava(String method, int callbackId, String params) {
        new LuaCallbackTask(method, callbackId, params, 0).run();
    }
}
