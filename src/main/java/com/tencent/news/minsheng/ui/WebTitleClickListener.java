/*
 * On a title tap, scrolls the web view to the top and asks the loaded page to do the same.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class WebTitleClickListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    WebTitleClickListener(AffairDetailActivity affairDetailActivity) {
        this.activity = affairDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no web view exists.
        if (activity.webView != null) {
            activity.webView.scrollTo(0, 0);
            // The page function runs only if the page defines it, so other pages still get the
            // native scroll alone.
            activity.webView.loadUrl("javascript:if(typeof(_jsBridgePageScroll2Top_)!='undefined'){_jsBridgePageScroll2Top_();}");
        }
    }
}
