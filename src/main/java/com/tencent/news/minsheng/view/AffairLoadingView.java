/*
 * Provides a card placeholder inflated from one layout that holds a loading section, an error
 * section that can be tapped to retry, and an empty section with an image and a notice. Setters
 * configure the retry listener and the empty notice text, text size and image. Init also caches
 * the screen density and prepares centred layout parameters with 10dp side margins.
 */
package com.tencent.news.minsheng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.minsheng.R;

/**
 * 民生卡片加载视图控件
 * 
 * 由加载、错误（重试）及空视图布局组成
 */
@SuppressLint("ResourceAsColor")
public class AffairLoadingView extends LinearLayout {

	/** 根视图 */
	private View loadingView;
	/** 加载布局 */
	private ViewGroup loadingLayout;
	/** 加载图片 */
	private ImageView loadingImage;
	/** 错误信息布局（重试） */
	private ViewGroup errorLayout;
	/** 空视图布局 */
	private ViewGroup emptyLayout;
	/** 空视图文字提示 */
	private TextView emptyNoticeText;
	/** 空视图默认提示布局 */
	private LinearLayout emptyDefaultLayout;

	/**
	 * Full width and wrapped height. The weight of 1 takes the spare space along the parent's
	 * orientation.
	 */
	private LinearLayout.LayoutParams layoutParams;

	/**
	 * Display density, used to turn the 10dp margins into pixels.
	 */
	private float density;

	/** 空视图图片 */
	private ImageView emptyImage;

	private Context context;

	private DLThemeSettingsHelper themeHelper = null;

	public AffairLoadingView(Context context) {
		super(context);
		init(context);
	}

	public AffairLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// Inflation must come before the findViewById lookups that follow.
		inflate(context, R.layout.view_affair_loading, this);
		this.context = context;

		loadingView = findViewById(R.id.affair_loading_view);
		loadingLayout = findViewById(R.id.affair_loading_layout);
		loadingImage = findViewById(R.id.affair_loading_img);
		emptyImage = findViewById(R.id.affair_loading_empty_img);
		errorLayout = findViewById(R.id.affair_loading_error_layout);
		emptyLayout = findViewById(R.id.affair_loading_empty_layout);
		emptyNoticeText = findViewById(R.id.affair_loading_empty_notice_tv);
		emptyDefaultLayout = findViewById(R.id.affair_loading_empty_deflauts_layout);

		themeHelper = DLThemeSettingsHelper.getInstance();

		// For example, a density of 2.0 gives margins of 20 pixels below.
		density = this.context.getResources().getDisplayMetrics().density;

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.weight = 1.0F;
		// The cast truncates, so a density of 1.5 gives (int) 15.0 = 15 pixels per side, and 2.75
		// gives 27.
		layoutParams.leftMargin = (int) (10 * density);
		layoutParams.rightMargin = (int) (10 * density);

		// 设置自定义view的提示语
		emptyNoticeText.setText(this.context.getString(R.string.list_empty));
	}

	/**
	 * 设置重试按钮点击事件监听器
	 * 
	 * @param listener
	 *            监听器对象
	 */
	public void setRetryButtonClickedListener(OnClickListener listener) {
		// The listener is attached to the whole error layout, so a tap anywhere in that area
		// triggers the retry.
		errorLayout.setOnClickListener(listener);
	}

	/**
	 * 设置空视图文字提示
	 * 
	 * @param text
	 *            文本内容
	 */
	public void setEmptyText(String text) {
		emptyNoticeText.setText(text);
	}

	/**
	 * 设置空视图文字大小
	 * 
	 * @param size
	 *            大小
	 */
	public void setEmptyTextSize(int size) {
		// The size is read as dp. It scales with screen density but not with the user's font scale
		// setting.
		emptyNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	/**
	 * 设置空视图图片资源
	 * 
	 * @param resId
	 *            图片资源id
	 */
	public void setEmptyImage(int resId) {
		// Replaces whatever image the layout set for the empty section.
		emptyImage.setImageResource(resId);
	}
}
