/*
 * Handles clicks for the footer's third position by reading footView.models at index 2 when the
 * click happens and passing that model to onModelClick. Because the list is read at click time,
 * the click reflects the latest bind.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

import com.tencent.news.minsheng.model.AffairModel;

/**
 * 民生地区自适应卡片第三个item的点击监听器
 */
class FootThirdItemClickListener implements View.OnClickListener {
	/** 地区view */
	final AffairCellFootView footView;

	FootThirdItemClickListener(AffairCellFootView footView) {
		this.footView = footView;
	}
	@Override
	public void onClick(View v) {
		// The list must hold at least three models. With fewer, get throws
		// IndexOutOfBoundsException.
		AffairModel model = footView.models.get(2);
		footView.onModelClick(model);
	}
}
