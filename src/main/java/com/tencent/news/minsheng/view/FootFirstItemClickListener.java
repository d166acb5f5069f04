/*
 * Handles clicks for the footer's first position by reading footView.models at index 0 when the
 * click happens and passing that model to onModelClick. Because the list is read at click time,
 * the click reflects the latest bind.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

import com.tencent.news.minsheng.model.AffairModel;

/**
 * 民生地区自适应卡片第一个item的点击监听器
 */
class FootFirstItemClickListener implements View.OnClickListener {
	/** 地区view */
	final AffairCellFootView footView;

	FootFirstItemClickListener(AffairCellFootView footView) {
		this.footView = footView;
	}

	@Override
	public void onClick(View v) {
		// The list must hold at least one model when clicked. Otherwise get throws
		// IndexOutOfBoundsException.
		AffairModel model = footView.models.get(0);
		footView.onModelClick(model);
	}
}
