/*
 * On click, first notifies the header view's optional clickListener with the clicked view. It then
 * always starts AffairOrderQueryActivity from the header view's context.
 */
package com.tencent.news.minsheng.view;

import android.content.Intent;
import android.view.View;

import com.tencent.news.minsheng.ui.AffairOrderQueryActivity;

/**
 * 打开查询页面的点击事件监听器
 */
class HeadOrderQueryClickListener implements View.OnClickListener {

	/** 天气、路况视图 */
	final AffairCellHeadView headView;

	HeadOrderQueryClickListener(AffairCellHeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View v) {
		// The callback runs before navigation and has no way to stop it.
		if (headView.clickListener != null) {
			headView.clickListener.onHeadClick(v);
		}
		Intent intent = new Intent();
		intent.setClass(headView.context, AffairOrderQueryActivity.class);
		// The activity starts whether or not a listener was set.
		headView.context.startActivity(intent);
	}
}
