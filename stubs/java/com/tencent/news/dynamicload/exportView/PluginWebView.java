package com.tencent.news.dynamicload.exportView;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.dynamicload.bridge.webview.DLScriptInterface;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Stand-in for the host app's web view of plug-ins (the host is not here; see README).
 */
public class PluginWebView extends WebView {

    /** The name the page reaches the bridge under. */
    public static final String SCRIPT_INTERFACE_NAME = "DLScriptInterface";

    public PluginWebView(Context context) {
        super(context);
    }

    public PluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDLScriptInterface(DLScriptInterface scriptInterface) {
        addJavascriptInterface(scriptInterface, SCRIPT_INTERFACE_NAME);
    }

    public void setDLWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    public void setDLWebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }
}
