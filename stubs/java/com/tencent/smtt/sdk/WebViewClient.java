package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the web view SDK's client: gets the engine's page callbacks with the SDK's view
 * (the SDK is not here; see README).
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
