/*
 * Handles clicks for one footer item by passing the model captured at construction to
 * footView.onModelClick. Unlike the position-based listeners, it keeps reporting the same model
 * even after the footer's list is refilled.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

import com.tencent.news.minsheng.model.AffairModel;

/**
 * 民生地区自适应卡片item的点击监听器
 */
class FootModelClickListener implements View.OnClickListener {
	/** 地区view */
	final AffairCellFootView footView;

	/** 民生本地服务数据模型 */
	final AffairModel model;

	FootModelClickListener(AffairCellFootView footView, AffairModel model) {
		this.footView = footView;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Uses the captured model rather than a position, so no index check is involved.
		footView.onModelClick(model);
	}
}
