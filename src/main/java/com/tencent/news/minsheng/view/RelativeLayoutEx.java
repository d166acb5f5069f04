/*
 * Extends RelativeLayout so a single listener can take over key events before the input method
 * sees them. While a listener is set, its return value alone decides whether the event is
 * consumed, and the base class's pre-IME handling is skipped entirely. Without a listener, the
 * default handling applies.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * 可处理按键监听的布局
 * 
 * 可处理按键监听的布局可对按键事件进行监听，监听按键时可进行视图的其他操作，需要实现onKeyEventPreIme方法并设置布局监听器
 */
public class RelativeLayoutEx extends RelativeLayout {

	/**
	 * Replaces any earlier listener. Passing null restores the default pre-IME handling.
	 */
	public void setKeyEventPreImeListener(KeyEventPreImeListener listener) {
		keyEventPreImeListener = listener;
	}

	/**
	 * Package-visible so the package can read or replace the listener directly.
	 */
	KeyEventPreImeListener keyEventPreImeListener = null;

	public RelativeLayoutEx(Context context) {
		super(context);
	}

	public RelativeLayoutEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 按键监听事件回调
	 * @param event 按键事件
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (keyEventPreImeListener != null) {
			// Passes the dispatcher state so the listener can track key presses across down and up
			// events.
			return keyEventPreImeListener.onKeyEventPreIme(event, getKeyDispatcherState());
		}
		// Reached only when no listener is set.
		return super.dispatchKeyEventPreIme(event);
	}

	/**
	 * 接口-按键监听器
	 */
	public interface KeyEventPreImeListener {
		/**
		 * 进行按键监听时触发事件回调
		 * @param event 按键事件
		 * @param dispatcherState 按键分发状态
		 */
		boolean onKeyEventPreIme(KeyEvent event, KeyEvent.DispatcherState dispatcherState);
	}

}
