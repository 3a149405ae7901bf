// Stand-in for the Cocos2d-x engine's Cocos2dxWebViewHelper (the engine is not on Maven Central): creates the web views Lua asks for and hands each to the listener.
package org.cocos2dx.lib;

import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

public class Cocos2dxWebViewHelper {
    public interface OnCreateWebViewListener {
        void onCreateWebView(WebView webView);
    }

    private static OnCreateWebViewListener listener;
    public static final List<WebView> webViews = Collections.synchronizedList(new ArrayList<WebView>());

    public static void setOncreateWebViewListener(OnCreateWebViewListener l) {
        listener = l;
    }

    // what the engine does when Lua asks for a web view
    public static WebView createWebView() {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return create(activity);
        }
        FutureTask<WebView> task = new FutureTask<>(() -> create(activity));
        activity.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static WebView create(Cocos2dxActivity activity) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        if (listener != null) {
            listener.onCreateWebView(webView);
        }
        activity.mFrameLayout.addView(webView);
        webViews.add(webView);
        return webView;
    }
}
