/*
 * Retries loading the affair detail page. It clears the error flag and signals the loading state
 * first, then either reloads the existing web view or reports failure through the activity's
 * handler.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;

class ReloadClickListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    ReloadClickListener(AffairDetailActivity affairDetailActivity) {
        this.activity = affairDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Reset before any check, so each retry starts from a non-error state even if it fails
        // again below.
        activity.loadError = false;
        activity.handler.sendEmptyMessage(100); // 加载中

        // With no network the retry gives up at once: a warning toast is shown and the failure
        // message follows the loading one.
        if (!NetStatusManager.getInstance().isAvailable()) {
            DLTipsToast.showTipsWarning("\u65e0\u7f51\u7edc\u8fde\u63a5\n\u8bf7\u542f\u7528\u6570\u636e\u7f51\u7edc");
            activity.handler.sendEmptyMessage(101); // 加载失败
        } else if (activity.webView != null) {
            activity.webView.reload();
        } else {
            // A missing web view cannot be reloaded, so the attempt ends as a failure.
            activity.handler.sendEmptyMessage(101); // 加载失败
        }
    }
}
