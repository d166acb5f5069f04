/*
 * Draws a vertical column of letters and turns a touch position into a letter index, reporting
 * each newly touched letter to one listener. The view's height is fixed at init from
 * DeviceInfo.getMaxSize. setLetters then sizes each letter slot and centres the column when the
 * letters fit, or shrinks the slots to fill the height when they do not. Touch handling reuses
 * itemHeight and topOffset from setLetters, so setLetters must run before touches give meaningful
 * indexes. Lifting the finger clears the selection and hides the optional dialog view.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.minsheng.util.DeviceInfo;

import java.util.List;

/**
 * 索引条视图
 * 
 * 索引条视图按序显示一列字母，用户可点击字母获取对象点击事件的反馈。
 */
public class BladeView extends View {

	/**
	 * -1 means nothing is selected. It is reset on ACTION_UP, so touching the same letter again
	 * after a release reports it again.
	 */
	private int selectedIndex = -1;// 选中的索引

	private int letterCount = 0;

	/**
	 * This default is overwritten in init with 20dp converted to pixels.
	 */
	private int maxItemSize = 20;// 每个字母的最大高度

	private int listHeight;// 整个列表的高度

	private int itemWidth;// 视图的宽度

	private int topOffset;// 顶部的偏移

	private float density;// 设备物理像素密度

	private Context context;

	private List<String> letters;// 文字列表

	private Paint paint;// 画笔

	private TextView dialogView;// 索引提示

	public BladeView(Context context) {
		super(context);
		init(context);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		density = this.context.getResources().getDisplayMetrics().density;
		itemWidth = (int) (40 * density);
		topOffset = (int) (20 * density);// 顶部的偏移
		maxItemSize = (int) (20 * density);
		// Uses 120dp less than DeviceInfo.getMaxSize: 80dp plus a 20dp top offset twice. With
		// density 2 and a max size of 1920, this gives 1920 - 160 - 80 = 1680 pixels.
		listHeight = (int) (DeviceInfo.getMaxSize(this.context) - 80 * density - 2 * topOffset);
		paint = new Paint();
		// 9sp, so the letter size also follows the user's font scale.
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
				context.getResources().getDisplayMetrics());
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs. Width is 40dp and height is listHeight plus the two
		// 20dp margins, for example 1680 + 80 = 1760 at density 2.
		setMeasuredDimension(itemWidth, listHeight + (int) (40 * density));
	}

	/**
	 * 设置数据
	 * 
	 * @param lettersFilter
	 *            字母列表
	 */
	public void setLetters(List<String> lettersFilter) {
		this.letters = lettersFilter;
		if (letters != null && letters.size() > 0) {
			letterCount = letters.size();
			// With listHeight 1680 and slots of 40: 26 letters need 1040 ≤ 1680, so itemHeight is
			// 40 and topOffset is 40 + (1680 - 1040) / 2 = 360. For 50 letters, 2000 > 1680, so
			// itemHeight is 1680 / 50 = 33 by integer division and topOffset is 40.
			if (maxItemSize * letterCount <= listHeight) {
				itemHeight = maxItemSize;
				topOffset = (int) (20 * density + (listHeight - itemHeight * letterCount) / 2);
			} else {
				itemHeight = listHeight / letterCount;
				topOffset = (int) (20 * density);
			}
		} else {
			// itemHeight and topOffset keep their previous values here. A count of 0 alone is what
			// stops drawing and touch handling.
			letterCount = 0;
		}
	}

	/**
	 * 设置索引提示
	 */
	public void setDialog(TextView dialog) {
		dialogView = dialog;
	}

	/** 每个字母的高度 */
	private int itemHeight;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letterCount > 0 && letters != null && letters.size() > 0) {
			for (int i = 0; i < letterCount; i++) {
				if (i == selectedIndex) {
					paint.setColor(Color.parseColor("#168EFF"));
				} else {
					paint.setColor(Color.parseColor("#168EFF"));
				}
				// Centres each letter in the 40dp width. itemWidth / 2 uses integer division
				// before the float subtraction.
				float xPos = itemWidth / 2 - paint.measureText(letters.get(i)) / 2;
				// The baseline sits at the bottom of slot i, which is topOffset + (i + 1) *
				// itemHeight.
				float yPos = itemHeight * i + itemHeight + topOffset;
				canvas.drawText(letters.get(i), xPos, yPos, paint);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (letterCount > 0) {
			final int action = event.getAction();
			// Touches above the column clamp to 0, which is the first letter. Touches below it are
			// capped to the last letter by the min on the next line. For example, with topOffset
			// 360 and itemHeight 40, y = 450 gives 90 / 40 = 2, the third letter.
			final float y = Math.max(0, event.getY() - topOffset);
			final int oldSelect = selectedIndex;
			final int index = Math.min(letterCount - 1, (int) (y / itemHeight));
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The listener fires only when the index changes, so sliding within one slot does
				// not repeat the callback.
				if (oldSelect != index && index >= 0 && index < letterCount) {
					notifySelected(index);
					selectedIndex = index;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (oldSelect != index && index >= 0 && index < letterCount) {
					notifySelected(index);
					selectedIndex = index;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Release clears the selection so the next press starts fresh.
				selectedIndex = -1;
				if (dialogView != null) {
					dialogView.setVisibility(View.INVISIBLE);
				}
				invalidate();
				break;
			}
		}
		// Touches are always consumed, even when there are no letters, so they never reach views
		// underneath.
		return true;
	}

	/**
	 * 设置字母列表的点击事件监听器
	 * 
	 * @param listener
	 *            监听器对象
	 */
	public void setOnItemClickListener(OnLetterSelectedListener listener) {
		this.listener = listener;
	}

	/** 点击字母回调事件的监听器 */
	private OnLetterSelectedListener listener;

	/**
	 * 内部类-字母回调接口
	 */
	public interface OnLetterSelectedListener {
		/**
		 * 触发字母回调事件
		 * 
		 * @param s
		 *            文本内容
		 */
		void onLetterSelected(String s);
	}

	/**
	 * 通知字母点击监听器
	 * 
	 * @param idx
	 *            选中的索引
	 */
	private void notifySelected(int idx) {
		// Skips the callback when there is no listener or the entry is null.
		if (listener != null && letterCount > 0 && idx < letters.size() && letters.get(idx) != null) {
			listener.onLetterSelected(letters.get(idx));
		}
	}
}
