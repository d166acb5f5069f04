/*
 * Extends HorizontalScrollView so that each scroll position change is passed to a single optional
 * listener, after the base class has handled it. The listener receives the new and previous
 * horizontal and vertical offsets exactly as onScrollChanged reports them.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可水平滚动的视图控件
 */
public class HorizontalScrollViewEx extends HorizontalScrollView {

	private String tag = "HorizontalScrollViewEx";

	public HorizontalScrollViewEx(Context context) {
		super(context);
	}

	public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class runs first, so the view's own scroll handling is complete before the
		// listener sees the change.
		super.onScrollChanged(l, t, oldl, oldt);
		// This fires for every change the platform reports through onScrollChanged, including
		// programmatic scrolls such as scrollTo, not only user drags.
		if (scrollListener != null) {
			scrollListener.onScrolled(l, t, oldl, oldt);
		}
	}

	/**
	 * Only one listener is held. It is package-visible so the package can read or replace it
	 * directly.
	 */
	OnScrollChangedListener scrollListener = null;

	/**
	 * 设置水平滚动监听器
	 * 
	 * @param listener
	 *            监听器对象
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		// Replaces any earlier listener. Passing null stops the callbacks.
		scrollListener = listener;
	}

	/**
	 * 接口-水平滚动监听器
	 */
	public interface OnScrollChangedListener {
		/**
		 * 滚动时触发事件回调
		 * 
		 * @param l
		 *            当前水平滚动条的滚动位置
		 * @param t
		 *            当前垂直滚动条的滚动位置
		 * @param oldl
		 *            上一水平滚动条的滚动位置
		 * @param oldt
		 *            上一垂直滚动条的滚动位置
		 */
		void onScrolled(int l, int t, int oldl, int oldt);
	}
}
