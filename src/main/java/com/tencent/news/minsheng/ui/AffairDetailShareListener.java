/*
 * Opens the share list anchored on the title bar's share button. Before that, it passes the helper
 * whether the page is shown, plus the activity and its item, so that state is set when
 * showNormalShareList runs.
 */
package com.tencent.news.minsheng.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLShareHelper;

class AffairDetailShareListener implements View.OnClickListener {

    final AffairDetailActivity activity;

    AffairDetailShareListener(AffairDetailActivity activity) {
        this.activity = activity;
    }

    
	@Override
	public void onClick(View v) {
		DLShareHelper.setNeedRefresh(activity.pageShown);
		DLShareHelper.setContext(activity, activity.item);
		DLShareHelper.showNormalShareList(activity.mContext, activity.titleBar.getShareBtn(), Bitmap.CompressFormat.PNG);
	}
	
}
