/*
 * Click handler that steps the activity's web view back one page in its history, or finishes the
 * activity once there is no history left.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class AffairDetailBackListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    AffairDetailBackListener(AffairDetailActivity activity) {
        this.activity = activity;
    }

    
	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finishActivity();
		}
	}
	
}
