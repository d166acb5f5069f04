/*
 * On click, scrolls the order-query WebView to the top and, if the page defines
 * _jsBridgePageScroll2Top_, calls it so the page can reset its own content.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class OrderQueryScrollTopButtonClickListener implements View.OnClickListener {

    final AffairOrderQueryActivity activity;

    OrderQueryScrollTopButtonClickListener(AffairOrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.webView) {
            activity.webView.scrollTo(0, 0);
            activity.webView.loadUrl("javascript:if(typeof(_jsBridgePageScroll2Top_)!='undefined'){_jsBridgePageScroll2Top_();}");
        }
    }
}
