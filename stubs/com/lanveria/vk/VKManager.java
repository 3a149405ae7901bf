// Stand-in for the app's VK SDK wrapper (the VK SDK is not on Maven Central): not signed in.
package com.lanveria.vk;

import com.lanveria.entity.luaManager.LuaCallManager;

public class VKManager {
    private static VKManager instance;

    public static synchronized VKManager getsInstance() {
        if (instance == null) {
            instance = new VKManager();
        }
        return instance;
    }

    public void login(int id) {
        LuaCallManager.callLua(id, "{\"result\":-1}");
    }
}
