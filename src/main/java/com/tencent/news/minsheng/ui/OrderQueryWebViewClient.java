/*
 * Tracks page loading for the order-query WebView through a weak reference to its activity, so
 * each callback does nothing once the activity is gone. An error sets loadError, and the next page
 * finish swaps the WebView for the failed view. A login callback URL is caught and turned into a
 * login-state notification instead of a navigation.
 */
package com.tencent.news.minsheng.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

final class OrderQueryWebViewClient extends WebViewClient {

    public OrderQueryWebViewClient(AffairOrderQueryActivity activity) {
        if (activity != null) {
            this.activityRef = new WeakReference<AffairOrderQueryActivity>(activity);
        }
    }

    /**
     * Does nothing, not even the superclass call.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activityRef != null) {
            AffairOrderQueryActivity activity = activityRef.get();
            if (activity != null) {
                // A pending login clears the back history once, so back cannot return to pages
                // shown before the login.
                if (activity.loginPending) {
                    activity.webView.clearHistory();
                    activity.loginPending = false;
                }

                activity.setLoadingVisible(false);
                if (activity.loadError) {
                    activity.failedView.setVisibility(View.VISIBLE);
                    // The WebView is blanked and its history cleared before it is hidden, leaving
                    // only the failed view.
                    activity.webView.clearView();
                    activity.webView.clearHistory();
                    activity.webView.setVisibility(View.GONE);
                } else {
                    activity.webView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private WeakReference<AffairOrderQueryActivity> activityRef;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (activityRef != null) {
            AffairOrderQueryActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadError = true;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no activity, every navigation is blocked by returning true.
        if (activityRef == null) {
            return true;
        }
        AffairOrderQueryActivity activity = activityRef.get();
        if (activity == null) {
            return true;
        }

        // Matches case-insensitively anywhere in the URL; the URL is always consumed, whether or
        // not the login and network check passes.
        if (url.toLowerCase().contains("authCallback=login".toLowerCase())) {
            if (activity.checkLoginAndNetwork()) {
                if (activity.webView != null) {
                    activity.notifyLoginState(true);
                }
            }
            return true;
        }

        return false;
    }

}
