/*
 * Opens the share list for the affair detail page, anchored to the title bar's share button.
 */
package com.tencent.news.minsheng.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLShareHelper;

class ShareClickListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    ShareClickListener(AffairDetailActivity affairDetailActivity) {
        this.activity = affairDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // The helper's refresh flag and context are set before the list is shown, so sharing uses
        // the current page state and item.
        DLShareHelper.setNeedRefresh(activity.pageShown);
        DLShareHelper.setContext(activity, activity.item);
        DLShareHelper.showNormalShareList(activity.mContext, activity.titleBar.getShareBtn(), Bitmap.CompressFormat.PNG);
    }
}
