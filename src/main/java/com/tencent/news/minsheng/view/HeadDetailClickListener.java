/*
 * Opens AffairDetailActivity for the header's current info, passing its URL as an extra under the
 * key "URL". The click does nothing when the header has no info or the URL is null or empty.
 */
package com.tencent.news.minsheng.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.news.minsheng.ui.AffairDetailActivity;

/**
 * 头部信息点击事件监听器，打开详情页
 */
class HeadDetailClickListener implements View.OnClickListener {

	/** 天气、路况视图 */
	final AffairCellHeadView headView;

	HeadDetailClickListener(AffairCellHeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View v) {
		// headInfo is read at click time, so a rebind before the click changes which URL is
		// opened.
		if (headView.headInfo != null && !TextUtils.isEmpty(headView.headInfo.getUrl())) {
			Intent intent = new Intent(headView.context, AffairDetailActivity.class);
			Bundle bundle = new Bundle();
			// The URL travels in a Bundle under the literal key "URL", which the receiving
			// activity has to read with the same key.
			bundle.putString("URL", headView.headInfo.getUrl());
			intent.putExtras(bundle);
			headView.context.startActivity(intent);
		}
	}
}
