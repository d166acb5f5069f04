/*
 * Handles the back tap on the affair detail screen. It walks back through the web view's history
 * and closes the activity only once no earlier page is left.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    BackClickListener(AffairDetailActivity affairDetailActivity) {
        this.activity = affairDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finishActivity();
        }
    }
}
