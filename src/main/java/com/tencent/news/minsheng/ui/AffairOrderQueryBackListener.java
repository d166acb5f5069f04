/*
 * Sends the web back button to the activity's handleBack, which goes back in web history or
 * finishes.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class AffairOrderQueryBackListener implements View.OnClickListener {
    final AffairOrderQueryActivity activity;

    AffairOrderQueryBackListener(AffairOrderQueryActivity activity) {
        this.activity = activity;
    }

    
	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
	
}
