// Stand-in for the app's Odnoklassniki SDK wrapper (the OK SDK is not on Maven Central): not signed in.
package com.lanveria.ok;

import com.lanveria.entity.luaManager.LuaCallManager;

public class OkManager {
    private static OkManager instance;

    public static synchronized OkManager getInstance() {
        if (instance == null) {
            instance = new OkManager();
        }
        return instance;
    }

    public void login(int id) {
        LuaCallManager.callLua(id, "{\"result\":-1}");
    }
}
