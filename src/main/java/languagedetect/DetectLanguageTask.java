/*
 * Runs a language-detection request and hands Lua the answer. run builds a JSON body from the
 * content parameter with a fixed text/plain mime type. post sends it to the translate base URL
 * from the app's resources, with the method suffix appended. The response text, or a fixed failure
 * object, goes to the callback id kept in the shared TranslateState.
 */
package languagedetect;

import android.content.Context;

import app.UploadHolder;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.texas.poker.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import translate.TranslateState;

// detectLanguage: POST {"content","mimeType"} to <translate_base_url>:detectLanguage; Lua gets the
// response body, or {"result":0} on failure.
public class DetectLanguageTask implements Runnable {
    public final TranslateState state;
    public final HashMap<String, String> params;
    public final HashMap<String, String> headers;
    public final int kind;

    public DetectLanguageTask(TranslateState state, HashMap<String, String> params, HashMap<String, String> headers, int kind) {
        this.state = state;
        this.params = params;
        this.headers = headers;
        this.kind = kind;
    }

    // POSTs body as JSON to the translation endpoint's base URL + method; returns the response body.
    public static String post(String method, JSONObject body, Map<String, String> headers) throws IOException {
        // The Context comes from UploadHolder's shared instance, so it must be set before any
        // post. The method is appended as is, e.g. base + ":detectLanguage".
        String url = ((Context) UploadHolder.getInstance().second).getString(R.string.translate_base_url) + method;
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")));
        // header() replaces any earlier value with the same name, so a caller header given twice
        // keeps only its last value.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            // A non-2xx status becomes an IOException, so run handles it exactly like a network
            // error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    @Override
    public void run() {
        String answer;
        try {
            JSONObject body = new JSONObject();
            body.put("content", params.get("content"));
            body.put("mimeType", "text/plain");
            answer = post(":detectLanguage", body, headers);
        } catch (Exception e) {
            e.printStackTrace();
            answer = "{\"result\":0}";
        }
        LuaCallManager.callLua(state.callbackId, answer);
    }
}
