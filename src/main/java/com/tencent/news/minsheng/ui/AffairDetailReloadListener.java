/*
 * Retry handler that clears the activity's load-error flag and shows the loading state. It then
 * reloads the web view, or switches straight to the failed state when offline or when there is no
 * web view.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;

class AffairDetailReloadListener implements View.OnClickListener {
    final AffairDetailActivity activity;

    AffairDetailReloadListener(AffairDetailActivity activity) {
        this.activity = activity;
    }

    
	@Override
	public void onClick(View v) {
		activity.loadError = false;
		// Loading is queued first, so a 101 sent later in the same click arrives after it and
		// leaves the failed state showing.
		activity.handler.sendEmptyMessage(100);
		if (!NetStatusManager.getInstance().isAvailable()) {
			DLTipsToast.showTipsWarning("无网络连接\n请启用数据网络");
			activity.handler.sendEmptyMessage(101);
		} else {
			if (activity.webView != null) {
				activity.webView.reload();
			} else {
				activity.handler.sendEmptyMessage(101);
			}
		}
	}
	
}
