/*
 * Fetches an XML document over HTTP, converts it to nested JSON with a pull parser and sends the
 * result to Lua under the request's id. A stack of JSONObjects mirrors the open elements: each
 * start tag adds a new object to its parent and is pushed, each end tag pops, and text is attached
 * to the object on top.
 */
package parsing;

import android.util.Xml;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import xml.XmlRequest;

// parseXml2Json: downloads req.url and answers the XML as JSON (elements -> keys, repeated ones -> arrays,
// attributes -> fields, text -> "content"); "{}" on failure.
public class XmlTask implements Runnable {
    public final int kind;
    public final XmlRequest request;

    public XmlTask(int kind, XmlRequest request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        // Stays "{}" unless both the download and the parse succeed, so Lua receives exactly one
        // reply either way.
        String json = "{}";
        try {
            String body;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(request.url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                body = response.body().string();
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(body));
            JSONObject root = new JSONObject();
            ArrayDeque<JSONObject> stack = new ArrayDeque<>();
            // root stays at the bottom of the stack, so the document element becomes one of root's
            // keys, e.g. <a x="1"/> gives {"a":{"x":"1"}}.
            stack.push(root);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    JSONObject node = new JSONObject();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    // accumulate turns a repeated child name into an array: two <item> siblings
                    // give {"item":[{...},{...}]}.
                    stack.peek().accumulate(parser.getName(), node);
                    stack.push(node);
                } else if (event == XmlPullParser.END_TAG) {
                    stack.pop();
                } else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                    JSONObject node = stack.peek();
                    // Text pieces of one element are trimmed and joined with no space, e.g.
                    // <p>a<b/>c</p> gives p a content of "ac".
                    node.put("content", node.optString("content") + parser.getText().trim());
                }
            }
            json = root.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(request.id, json);
    }
}
