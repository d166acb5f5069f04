/*
 * Drives the detail screen's loading state from WebView page events. tel: and sms: links go to
 * other apps. Page starts record a start time and toggle the share button and progress bar. Page
 * finishes report load time and reveal the content, and errors switch the screen into its failed
 * state. Only onReceivedError sets loadFailed here, and once it is true both page callbacks skip
 * their timing and UI work.
 */
package com.tencent.news.minsheng.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.news.minsheng.copy.DebugLog;
import com.tencent.news.minsheng.util.CrashReporter;

class AffairDetailWebViewClient extends WebViewClient {

    final AffairDetailActivity activity;

    public AffairDetailWebViewClient(AffairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
                // Returns true even when no app handles the link, so WebView never loads tel: or
                // sms: itself; the failure is only reported.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Set after the single KitKat history clear, so later page finishes keep their back history.
     */
    private boolean historyCleared;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DebugLog.debug("AffairDetailActivity", "onPageStarted:" + url);
        super.onPageStarted(view, url, favicon);

        if (!activity.loadFailed) {
            // Start time keyed by URL; onPageFinished subtracts it from the finish time and then
            // removes the entry.
            activity.loadTimeMap.put(url, System.currentTimeMillis());
            if (url.equals(activity.url)) {
                activity.titleBar.showShareBtn();
            } else {
                if (activity.loadingView.getVisibility() == View.GONE) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                // Leaving the main URL turns off canRefresh, which stops the chrome client's
                // progress handler from refreshing the share button.
                activity.canRefresh = false;
                activity.titleBar.setHideShare();
            }
        }
    }

    // On KitKat, the history is cleared once after the first real page has loaded.
    @Override
    public void onPageFinished(WebView view, String url) {
        DebugLog.debug("AffairDetailActivity", "onPageFinished:" + url);

        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        if (null != activity.scriptInterface) {
            activity.scriptInterface.setCurrentUrl(url);
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if ("about:blank".equals(url)) {
                // On KitKat, about:blank returns before the timing and reveal steps below, so it
                // never shows the WebView or reports a time.
                return;
            }
            if (!historyCleared) {
                activity.webView.clearHistory();
                historyCleared = true;
            }
        }

        if (!activity.loadFailed) {
            if (activity.loadTimeMap.containsKey(url)) {
                // Example: a start at 1000 ms and a finish at 1350 ms give 350 ms; removing the
                // entry means a repeated finish for that URL reports nothing.
                long loadTime = System.currentTimeMillis() - activity.loadTimeMap.get(url);
                if (activity.showBodyItem) {
                    activity.reportLoadTime(activity.serviceId + "", url, loadTime);
                }
                activity.loadTimeMap.remove(url);
            }
            if (activity.webView != null) {
                activity.webView.getSettings().setBlockNetworkImage(false);
                activity.webView.setVisibility(View.VISIBLE);
                activity.loadingView.setVisibility(View.GONE);
                activity.handler.sendEmptyMessage(102);
            }
            if (TextUtils.isEmpty(activity.title)) {
                activity.titleBar.setTitleText(activity.webView.getTitle());
                activity.title = activity.webView.getTitle();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.webView != null) {
            activity.loadFailed = true;
            // Clearing the map drops pending start times, so pages already started report no load
            // time.
            activity.loadTimeMap.clear();
            activity.handler.sendEmptyMessage(101);

            if (activity.showBodyItem) {
                activity.checkUrlAvailable(failingUrl);
            }
        }
    }
}
