/*
 * Calls the Lua event with the page's JSON synchronously and stores the reply under "ret" in the
 * shared map. If the JavaScript-interface owner is still waiting, it then clears the owner's flag
 * and wakes it.
 */
package task;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.v3.JSInject$JavaScriptInterface;

import java.util.HashMap;

import org.json.JSONObject;

import webview.SyncLock;

// On the GL thread: hands the page's call to Lua and wakes the waiting JS thread with the reply.
public class JsCallTask implements Runnable {
    public final JSInject$JavaScriptInterface owner;
    public final HashMap<String, String> result;
    public final JSONObject obj;
    public final int kind;
    public final boolean flag;

    public JsCallTask(JSInject$JavaScriptInterface owner, HashMap<String, String> result, JSONObject obj, int kind, boolean flag) {
        this.owner = owner;
        this.result = result;
        this.obj = obj;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        String reply = LuaCallManager.systemCallLuaEvent(owner.callbackId, obj.toString());
        // The map write and the flag check happen under SyncLock.lock, the monitor the waiting
        // thread uses. The reply is therefore in place before the waiter wakes, and the wake-up
        // cannot slip in between its check and its wait.
        synchronized (SyncLock.lock) {
            result.put("ret", reply);
            // If the owner has stopped waiting, the reply is still stored but nobody is notified.
            if (owner.waitingForResult) {
                owner.waitingForResult = false;
                SyncLock.lock.notifyAll();
            }
        }
    }
}
