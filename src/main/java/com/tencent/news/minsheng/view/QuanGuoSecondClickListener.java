/*
 * Handles clicks for the nationwide card's second position by reading models at index 1 when the
 * click happens. It passes that model and its target to quanGuoView.handleItemClick.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

/**
 * 民生全国自适应卡片第二个item的监听器
 */
class QuanGuoSecondClickListener implements View.OnClickListener {

	/** 全国视图 */
	final AffairCellQuanGuoView quanGuoView;

	QuanGuoSecondClickListener(AffairCellQuanGuoView quanGuoView) {
		this.quanGuoView = quanGuoView;
	}

	@Override
	public void onClick(View v) {
		// Needs at least two models in the list. With fewer, get throws IndexOutOfBoundsException.
		quanGuoView.handleItemClick(quanGuoView.models.get(1).getTarget(), quanGuoView.models.get(1));
	}
}
