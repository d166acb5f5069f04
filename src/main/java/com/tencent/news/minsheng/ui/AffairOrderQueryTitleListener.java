/*
 * Title tap handler that scrolls the web view to the top and also invokes the page's scroll-to-top
 * hook when the page defines one.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class AffairOrderQueryTitleListener implements View.OnClickListener {
    final AffairOrderQueryActivity activity;

    AffairOrderQueryTitleListener(AffairOrderQueryActivity activity) {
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
