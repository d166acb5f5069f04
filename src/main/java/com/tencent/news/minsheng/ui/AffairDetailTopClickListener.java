/*
 * Tap handler that scrolls the web view to the top natively and then calls the page's
 * scroll-to-top hook, if the page defines one.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class AffairDetailTopClickListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    AffairDetailTopClickListener(AffairDetailActivity activity) {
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
