package com.tencent.news.dynamicload.bridge.webview;

/**
 * Stand-in for the host app's payment answer (the host is not here; see README).
 */
public interface DLPayCallback {
    void onResponse(String result);
}
