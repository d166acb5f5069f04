/*
 * Handles clicks for the nationwide card's first position by reading models at index 0 when the
 * click happens. It passes that model and its target to quanGuoView.handleItemClick.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

/**
 * 民生全国自适应卡片第一个item的监听器
 */
class QuanGuoFirstClickListener implements View.OnClickListener {

	/** 全国视图 */
	final AffairCellQuanGuoView quanGuoView;

	QuanGuoFirstClickListener(AffairCellQuanGuoView quanGuoView) {
		this.quanGuoView = quanGuoView;
	}

	@Override
	public void onClick(View v) {
		// Needs at least one model in the list. Otherwise get throws IndexOutOfBoundsException.
		quanGuoView.handleItemClick(quanGuoView.models.get(0).getTarget(), quanGuoView.models.get(0));
	}
}
