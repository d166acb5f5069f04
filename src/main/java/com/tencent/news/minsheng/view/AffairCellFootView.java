/*
 * Lists a city's services at the foot of the card. When there are at most three services,
 * bindModels fills three fixed text slots; otherwise it fills a horizontally scrolling row of text
 * views it creates, and it hides whichever layout is not used. Each label is the service name,
 * with the group title on the line above when the model has one. The slots get per-slot listener
 * classes built with this view. Each row item gets a FootModelClickListener bound to its own
 * model. onModelClick opens a model's detail page.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.bridge.ScriptInterface4MinSheng;
import com.tencent.news.minsheng.model.AffairModel;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import java.util.List;

/**
 * 民生地区自适应卡片：服务列表模块
 * 
 * One to three services sit in fixed slots; more go into a row that scrolls.
 */
public class AffairCellFootView extends LinearLayout {

	/** 民生本地服务数据列表 */
	List<AffairModel> models;

	private Context context;
	private LinearLayout slotsLayout;
	private TextView[] slots;
	private HorizontalScrollViewEx rowScroll;
	private LinearLayout row;

	private DLThemeSettingsHelper themeHelper = null;

	public AffairCellFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		themeHelper = DLThemeSettingsHelper.getInstance();
		inflate(context, R.layout.view_affair_cellfoot, this);
		slotsLayout = findViewById(R.id.affair_foot_slots);
		slots = new TextView[] { findViewById(R.id.affair_foot_slot1),
				findViewById(R.id.affair_foot_slot2), findViewById(R.id.affair_foot_slot3) };
		slots[0].setOnClickListener(new FootFirstItemClickListener(this));
		slots[1].setOnClickListener(new FootSecondItemClickListener(this));
		slots[2].setOnClickListener(new FootThirdItemClickListener(this));
		rowScroll = findViewById(R.id.affair_foot_scroll);
		row = findViewById(R.id.affair_foot_row);
	}

	/**
	 * 绑定服务列表
	 * 
	 * @return whether there were services to bind
	 */
	public boolean bindModels(List<AffairModel> models, SubChannelInfo channelInfo) {
		// A null or empty list returns false and changes neither the views nor models, so whatever
		// an earlier bind showed stays put; hiding it is up to the caller.
		if (models == null || models.isEmpty()) {
			return false;
		}
		// models stays null until the first bind that succeeds.
		this.models = models;
		// Example: 2 services give fixed mode, with slots 1 and 2 labelled and slot 3 INVISIBLE
		// with empty text so it keeps its space. 5 services hide the slots and put 5 items in the
		// row.
		boolean fixed = models.size() <= slots.length;
		slotsLayout.setVisibility(fixed ? VISIBLE : GONE);
		rowScroll.setVisibility(fixed ? GONE : VISIBLE);
		// The row is emptied on every bind, even in fixed mode, so items from an earlier longer
		// list never linger.
		row.removeAllViews();
		for (int i = 0; fixed && i < slots.length; i++) {
			slots[i].setVisibility(i < models.size() ? VISIBLE : INVISIBLE);
			slots[i].setText(i < models.size() ? label(models.get(i)) : "");
		}
		for (int i = 0; !fixed && i < models.size(); i++) {
			TextView item = new TextView(context);
			// setPadding takes pixels, so this spacing does not scale with screen density.
			item.setPadding(24, 16, 24, 16);
			item.setText(label(models.get(i)));
			item.setOnClickListener(new FootModelClickListener(this, models.get(i)));
			row.addView(item);
		}
		return true;
	}

	/** The service's name, under its group's title on the group's first service. */
	static String label(AffairModel model) {
		// Example: a model with a title T and name N gives "T\nN"; without a title it gives just
		// "N".
		return model.isHasTitle() ? model.getTitle() + "\n" + model.getName() : model.getName();
	}

	/**
	 * 打开服务详情页
	 */
	void onModelClick(AffairModel model) {
		ScriptInterface4MinSheng.openAffairDetail(context, model);
	}

	/**
	 * 换肤
	 */
	public void applyTheme() {
		// Only the background follows the theme; text colours stay as inflated.
		setBackgroundColor(themeHelper.getThemeColor(context, R.color.timeline_home_bg_color));
	}
}
