/*
 * Handles clicks for the nationwide card's third position by reading models at index 2 when the
 * click happens. It passes that model and its target to quanGuoView.handleItemClick.
 */
package com.tencent.news.minsheng.view;

import android.view.View;

/**
 * 民生全国自适应卡片第三个item监听器
 */
class QuanGuoThirdClickListener implements View.OnClickListener {
	/** 全国视图 */
	final AffairCellQuanGuoView quanGuoView;

	QuanGuoThirdClickListener(AffairCellQuanGuoView quanGuoView) {
		this.quanGuoView = quanGuoView;
	}

	@Override
	public void onClick(View v) {
		// Needs at least three models in the list. With fewer, get throws
		// IndexOutOfBoundsException.
		quanGuoView.handleItemClick(quanGuoView.models.get(2).getTarget(), quanGuoView.models.get(2));
	}
}
