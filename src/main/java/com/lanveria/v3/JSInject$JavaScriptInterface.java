/*
 * JavaScript bridge method that hands a web page call to the GL thread and blocks the calling
 * thread until a result arrives. The id and the parsed params are wrapped as type and data and
 * queued as a JsCallTask. The caller then waits on the shared SyncLock until the map holds a ret
 * entry.
 */
package com.lanveria.v3;

import android.webkit.JavascriptInterface;

import com.lanveria.activity.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import task.JsCallTask;

import webview.SyncLock;

public class JSInject$JavaScriptInterface {
    public int callbackId;
    public boolean waitingForResult;

    @JavascriptInterface
    public String callback(int id, String params) {
        final HashMap<String, String> map = new HashMap();
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", id);
            // If params is not valid JSON, data is left out and only type is sent.
            obj.put("data", new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.current.runOnGLThread(new JsCallTask(this, map, obj, 21, false));
        try {
            // 等待GL线程写入返回值
            synchronized (SyncLock.lock) {
                // The map is checked again after each wakeup, so an unrelated notify does not end
                // the wait early.
                while (!map.containsKey("ret")) {
                    this.waitingForResult = true;
                    SyncLock.lock.wait();
                }
            }
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        // If the wait is interrupted, ret may be absent and null is returned.
        return (String) map.get("ret");
    }
}
