/*
 * Reports the outcome of the share chooser to Lua. For request code 29, the code shareContent
 * uses, it sends {"result":1} on RESULT_OK and 0 otherwise to DeviceUtils.callbackId, and returns
 * true to claim the result. Other codes return false.
 */
package device;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

public final class ShareResultListener implements PreferenceManager.OnActivityResultListener {
    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 29) {
            JSONObject json = new JSONObject();
            try {
                json.put("result", resultCode == Activity.RESULT_OK ? 1 : 0);
                LuaCallManager.callLua(DeviceUtils.callbackId, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // If the put fails, the callback still fires with the object as far as it was
                // filled.
                LuaCallManager.callLua(DeviceUtils.callbackId, json.toString());
            }
            return true;
        }
        return false;
    }
}
