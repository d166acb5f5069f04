package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the web view SDK's WebView: the browser engine is not rebuilt (see README). A plain
 * view over Android's own android.webkit.WebView, what the SDK falls back to, handing on the calls
 * the plug-in makes and giving the engine's callbacks to the SDK's clients with this view.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView engine;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        engine = new android.webkit.WebView(context);
        settings = new WebSettings(engine.getSettings());
        addView(engine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    public String getUrl() {
        return engine.getUrl();
    }

    public String getTitle() {
        return engine.getTitle();
    }

    public boolean canGoBack() {
        return engine.canGoBack();
    }

    public void goBack() {
        engine.goBack();
    }

    public void reload() {
        engine.reload();
    }

    @Override
    public void scrollTo(int x, int y) {
        engine.scrollTo(x, y);
    }

    public void clearHistory() {
        engine.clearHistory();
    }

    @SuppressWarnings("deprecation")
    public void clearView() {
        engine.clearView();
    }

    public void addJavascriptInterface(Object object, String name) {
        engine.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        engine.removeJavascriptInterface(name);
    }

    public void onPause() {
        engine.onPause();
    }

    public void onResume() {
        engine.onResume();
    }

    public void destroy() {
        engine.destroy();
    }

    /**
     * Only URL overrides, page start, page finish and the older four-argument error reach the
     * client in this stub. The SDK's client also gets other page events, such as SSL errors and
     * intercepted requests, which here get Android's default handling.
     */
    public void setWebViewClient(final WebViewClient client) {
        engine.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only progress, geolocation prompts and file choosers reach the client in this stub. The
        // SDK's chrome client also gets events such as title changes and JavaScript alerts.
        engine.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<android.net.Uri[]> callback,
                    FileChooserParams params) {
                // This stub always hands the client empty params, so the accept types and mode
                // that Android supplies are dropped. The SDK's params carry them.
                return client.onShowFileChooser(WebView.this, callback::onReceiveValue, new WebChromeClient.FileChooserParams());
            }
        });
    }
}
