package webview;

import android.webkit.WebView;

import com.lanveria.v3.JSInject$JavaScriptInterface;

import org.cocos2dx.lib.Cocos2dxWebViewHelper;

// Gives each web view the engine creates the page-to-Lua bridge, as window.JSInject.
public class WebViewListener implements Cocos2dxWebViewHelper.OnCreateWebViewListener {
    @Override
    public void onCreateWebView(WebView webView) {
        webView.addJavascriptInterface(new JSInject$JavaScriptInterface(), "JSInject");
    }
}
