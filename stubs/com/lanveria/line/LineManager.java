// Stand-in for the app's LINE SDK wrapper (the LINE SDK is not on Maven Central): not signed in, share cancelled.
package com.lanveria.line;

import com.lanveria.entity.luaManager.LuaCallManager;

public class LineManager {
    private static LineManager instance;

    public static synchronized LineManager getInstance() {
        if (instance == null) {
            instance = new LineManager();
        }
        return instance;
    }

    public void login(int id, String params) {
        LuaCallManager.callLua(id, "{\"result\":-1}");
    }

    public void logout(int id, String params) {
        LuaCallManager.callLua(id, "{\"result\":1}");
    }

    public void share(int id, String params) {
        LuaCallManager.callLua(id, "{\"result\":-1}");
    }
}
