/*
 * Shows today's weather and traffic control text at the top of the card. It shows the info layout
 * when either value is present, and the standalone order entry when both are null. headInfo keeps
 * the last bound weather, which may be null. clickListener keeps the callback from
 * setOnHeadClickListener. Both are package fields that the click listener classes built with this
 * view can reach.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.model.TrafficControls;
import com.tencent.news.minsheng.model.Weather;

/**
 * 民生卡片天气、路况模块
 * 
 * A tap on the weather and traffic opens the weather's detail page; the order entry beside them,
 * or the one that stands alone when there is neither, opens the order page.
 */
public class AffairCellHeadView extends LinearLayout {

	Context context;

	/** 详情页信息 */
	Weather headInfo;

	/** 头部点击监听器 */
	OnHeadClickListener clickListener;

	private View infoLayout;
	private TextView weatherText;
	private TextView trafficText;
	/** 无天气、路况时的订单入口 */
	private View orderQueryAltView;

	private DLThemeSettingsHelper themeHelper = null;

	public AffairCellHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		themeHelper = DLThemeSettingsHelper.getInstance();
		setOrientation(VERTICAL);
		inflate(context, R.layout.view_affair_cellhead, this);
		infoLayout = findViewById(R.id.affair_head_info_layout);
		weatherText = findViewById(R.id.affair_head_weather);
		trafficText = findViewById(R.id.affair_head_traffic);
		orderQueryAltView = findViewById(R.id.affair_head_order_alt);
		infoLayout.setOnClickListener(new HeadDetailClickListener(this));
		findViewById(R.id.affair_head_order).setOnClickListener(new HeadOrderQueryClickListener(this));
		orderQueryAltView.setOnClickListener(new HeadOrderQueryAltClickListener(this));
	}

	/**
	 * 设置订单入口点击监听器
	 */
	public void setOnHeadClickListener(OnHeadClickListener listener) {
		clickListener = listener;
	}

	/**
	 * 绑定天气、路况
	 */
	public void bindData(Weather weather, TrafficControls trafficControls) {
		// headInfo is replaced even by null, so a tap after a bind without weather finds null.
		headInfo = weather;
		// The getters turn null fields into "", so temperature "3°C" and description "clear" give
		// "3°C clear", and a weather with neither field set shows a single space.
		weatherText.setText(weather == null ? "" : weather.getTemperature() + " " + weather.getDescription());
		trafficText.setText(trafficControls == null ? "" : trafficControls.getDescription());
		// One value is enough. Traffic without weather still shows the info layout with an empty
		// weather line; only when both are null does the standalone entry appear.
		boolean hasInfo = weather != null || trafficControls != null;
		infoLayout.setVisibility(hasInfo ? VISIBLE : GONE);
		orderQueryAltView.setVisibility(hasInfo ? GONE : VISIBLE);
	}

	/**
	 * 换肤
	 */
	public void applyTheme() {
		// Only the background follows the theme.
		setBackgroundColor(themeHelper.getThemeColor(context, R.color.timeline_home_bg_color));
	}

	/**
	 * 接口-订单入口点击监听器
	 */
	public interface OnHeadClickListener {
		void onHeadClick(View v);
	}
}
