package bridge;

import android.util.Log;

// Push notice while the game runs; Lua reads ruleId/push_* from the prefs
public class Logger {
    public static void onPushReceived() {
        Log.d("TexasFCMService", "push with ruleId stored");
    }
}
