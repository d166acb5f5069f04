/*
 * Closes the order-query activity outright from the title bar's back button, ignoring any web
 * history.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class AffairOrderQueryCloseListener implements View.OnClickListener {
    final AffairOrderQueryActivity activity;

    AffairOrderQueryCloseListener(AffairOrderQueryActivity activity) {
        this.activity = activity;
    }

    
	@Override
	public void onClick(View v) {
		activity.finishActivity();
	}
	
}
