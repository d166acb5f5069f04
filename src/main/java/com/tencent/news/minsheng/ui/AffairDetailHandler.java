/*
 * Switches the detail activity between three exclusive display states on each message: loading,
 * failed, or page shown. Each handled case makes exactly one of the loading layout, failed layout
 * and web view visible and hides the other two.
 */
package com.tencent.news.minsheng.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 根据消息切换加载、失败和页面视图的显示
 */
class AffairDetailHandler extends Handler {
    final AffairDetailActivity activity;

    AffairDetailHandler(AffairDetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		// 100 shows loading, 101 shows failed, 102 shows the page; any other value, like a null
		// message, changes nothing. Only the web view is null-checked, so both layouts must be
		// bound before a message arrives.
		switch (msg.what) {
		case 100:
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.failedLayout.setVisibility(View.GONE);
			if (activity.webView != null) {
				activity.webView.setVisibility(View.GONE);
			}
			break;
		case 101:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.failedLayout.setVisibility(View.VISIBLE);
			if (activity.webView != null) {
				activity.webView.setVisibility(View.GONE);
			}
			break;
		case 102:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.failedLayout.setVisibility(View.GONE);
			if (activity.webView != null) {
				activity.webView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
}
