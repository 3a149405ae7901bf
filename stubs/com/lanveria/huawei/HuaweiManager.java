// Stand-in for the app's Huawei Account Kit wrapper (HMS is not on Maven Central): not signed in.
package com.lanveria.huawei;

import com.lanveria.entity.luaManager.LuaCallManager;

public class HuaweiManager {
    private static HuaweiManager instance;

    public static synchronized HuaweiManager getInstance() {
        if (instance == null) {
            instance = new HuaweiManager();
        }
        return instance;
    }

    public void initHuawei() {
    }

    public void doLogin(int id) {
        LuaCallManager.callLua(id, "{\"result\":-1}");
    }

    public void logout() {
    }
}
