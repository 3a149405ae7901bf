/*
 * Forwards every outcome to Lua as the JSON's string under the stored callback id. Success, cancel
 * and error are sent the same way, so only the JSON's own result field tells them apart.
 */
package facebook;

import bridge.ResultCallback;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

// Sends the outcome of a Facebook job to Lua (kind 0 login, 1 share, 2 invite).
public class FacebookResultCallback implements ResultCallback {
    public final FacebookManager manager;
    public final int id;
    public final int kind;

    public FacebookResultCallback(FacebookManager manager, int id, int kind) {
        this.manager = manager;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onSuccess(JSONObject o) {
        LuaCallManager.callLua(id, o.toString());
    }

    @Override
    public void onCancel(JSONObject o) {
        LuaCallManager.callLua(id, o.toString());
    }

    @Override
    public void onError(JSONObject o) {
        LuaCallManager.callLua(id, o.toString());
    }
}
