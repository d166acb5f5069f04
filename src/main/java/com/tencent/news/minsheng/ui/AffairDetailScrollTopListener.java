/*
 * Scrolls the web view to the top natively, then also calls the page's scroll-to-top hook through
 * a javascript: URL; the hook runs only if the page defines it.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

// 到页面顶部
class AffairDetailScrollTopListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    AffairDetailScrollTopListener(AffairDetailActivity activity) {
        this.activity = activity;
    }

    
	@Override
	public void onClick(View v) {
		if (activity.webView != null) {
			activity.webView.scrollTo(0, 0);
			activity.webView.loadUrl("javascript:if(typeof(_jsBridgePageScroll2Top_)!='undefined'){_jsBridgePageScroll2Top_();}");
		}
	}
	
}
