package com.tencent.news.dynamicload.bridge.webview;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

/**
 * Stand-in for the host app's JavaScript bridge (the host is not here; see README). Payment is a
 * billing service and is not rebuilt: it answers unpaid, unless a test's own call says paid.
 */
public class DLScriptInterface {

    private static final String UNPAID = "{\"errCode\":-1,\"errStr\":\"not paid\"}";
    private static final String PAID = "{\"errCode\":0,\"errStr\":\"\"}";
    private static boolean paid;

    private String currentUrl;
    private DLPayCallback payCallback;

    public DLScriptInterface(WebView webView) {
    }

    /** For tests only: the billing stand-in answers paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /** Calls this interface's own public method of that name. */
    public void callScriptInterface(String name, Class<?>[] types, Object[] params) throws Exception {
        getClass().getMethod(name, types).invoke(this, params);
    }

    public void setDLPayCallback(DLPayCallback callback) {
        payCallback = callback;
    }

    public void sendPayRequest(String payJson, String callback) {
        final DLPayCallback answer = payCallback;
        final String result = paid ? PAID : UNPAID;
        if (answer != null) {
            new Handler(Looper.getMainLooper()).post(() -> answer.onResponse(result));
        }
    }
}
