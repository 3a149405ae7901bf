/*
 * Runnable that probes a URL with a one-off OkHttp client and sends the outcome to Lua under the
 * callback's id. The timeout field sets both the connect and the read timeout, in seconds.
 */
package workers;

import app.iap.LuaResultCallback;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// checkNetConnection: GET url; {"result":1} for a response below 400, else {"result":0}.
public class NetCheckTask implements Runnable {
    public final LuaResultCallback callback;
    public final int timeout;
    public final String url;

    public NetCheckTask(LuaResultCallback callback, int timeout, String url) {
        this.callback = callback;
        this.timeout = timeout;
        this.url = url;
    }

    @Override
    public void run() {
        int result = 0;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            // Try-with-resources closes the response once its status code is read: for example,
            // 302 gives 1 and 404 gives 0.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                result = response.code() < 400 ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(callback.callbackId, json.toString());
    }
}
