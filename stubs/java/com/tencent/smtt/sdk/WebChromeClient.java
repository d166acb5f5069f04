package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * Stand-in for the web view SDK's chrome client: gets the engine's progress, geolocation and file
 * chooser requests with the SDK's view (the SDK is not here; see README).
 */
public class WebChromeClient {

    /** What the page asked of the file chooser; the plug-in reads none of it. */
    public static class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }
}
