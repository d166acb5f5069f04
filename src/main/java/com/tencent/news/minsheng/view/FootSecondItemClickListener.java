/*
 * Handles clicks for the footer's second position by reading footView.models at index 1 when the
 * click happens and passing that model to onModelClick. Because the list is read at click time,
 * the click reflects the latest bind.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

import com.tencent.news.minsheng.model.AffairModel;

/**
 * 民生地区自适应卡片第二个item的点击监听器
 */
class FootSecondItemClickListener implements View.OnClickListener {

	/** 地区view */
	final AffairCellFootView footView;

	FootSecondItemClickListener(AffairCellFootView footView) {
		this.footView = footView;
	}

	@Override
	public void onClick(View v) {
		// The list must hold at least two models. With fewer, get throws
		// IndexOutOfBoundsException.
		AffairModel model = footView.models.get(1);
		footView.onModelClick(model);
	}
}
