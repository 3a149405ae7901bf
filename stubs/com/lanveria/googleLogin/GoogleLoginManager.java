// Stand-in for the app's Google Sign-In wrapper (the Play services SDK is not on Maven Central): not signed in.
package com.lanveria.googleLogin;

import com.lanveria.entity.luaManager.LuaCallManager;

public class GoogleLoginManager {
    private static GoogleLoginManager instance;

    public static synchronized GoogleLoginManager getInstance() {
        if (instance == null) {
            instance = new GoogleLoginManager();
        }
        return instance;
    }

    public void login(int id) {
        LuaCallManager.callLua(id, "{\"result\":-1}");
    }

    public void logout() {
    }
}
