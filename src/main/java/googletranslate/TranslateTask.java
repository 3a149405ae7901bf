/*
 * Runnable that performs one translation request and always answers Lua under state.requestId. It
 * builds the request body from params, wrapping contents in a one-element array. It posts the body
 * through DetectLanguageTask.post with the given headers and puts the parsed response under data.
 */
package googletranslate;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.HashMap;

import languagedetect.DetectLanguageTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import translate.TranslateState;

// googleTranslate: POST {"contents":[..],"mimeType","sourceLanguageCode","targetLanguageCode"} to
// <translate_base_url>:translateText; Lua gets {"result":1|0,"data":response,"chatData","chatDataHash"}.
public class TranslateTask implements Runnable {
    public final TranslateState state;
    public final HashMap<String, String> params;
    public final HashMap<String, String> headers;
    public final JSONObject chatData;
    public final String chatDataHash;

    public TranslateTask(TranslateState state, HashMap<String, String> params, HashMap<String, String> headers,
                         JSONObject chatData, String chatDataHash) {
        this.state = state;
        this.params = params;
        this.headers = headers;
        this.chatData = chatData;
        this.chatDataHash = chatDataHash;
    }

    @Override
    public void run() {
        JSONObject answer = new JSONObject();
        try {
            // result starts at 0 and chatData and chatDataHash are added first, so any later
            // failure still sends them back with result 0.
            answer.put("result", 0);
            answer.put("chatData", chatData);
            answer.put("chatDataHash", chatDataHash);
            JSONObject body = new JSONObject();
            // Only one contents string is sent; for example, contents "hi" becomes ["hi"].
            body.put("contents", new JSONArray().put(params.get("contents")));
            body.put("mimeType", params.get("mimeType"));
            body.put("sourceLanguageCode", params.get("sourceLanguageCode"));
            body.put("targetLanguageCode", params.get("targetLanguageCode"));
            // A response that is not a JSON object throws here, so result 1 is never set.
            answer.put("data", new JSONObject(DetectLanguageTask.post(":translateText", body, headers)));
            answer.put("result", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on whichever thread runs the task, and callLua then moves the answer onto the GL
        // thread.
        LuaCallManager.callLua(state.requestId, answer.toString());
    }
}
