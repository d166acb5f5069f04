/*
 * The nationwide form of the card, with three fixed text items. Services come from the response's
 * groups through AffairCellView.fillModels into models, and are labelled the same way as the
 * regional footer. The whole view is GONE when there is nothing to show. Clicks go through
 * per-item listener classes built with this view, and handleItemClick opens a model's detail page.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.bridge.ScriptInterface4MinSheng;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.model.AffairModel;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 民生全国自适应卡片：三个服务
 */
public class AffairCellQuanGuoView extends LinearLayout {

	/** 民生全国服务数据列表 */
	List<AffairModel> models = new ArrayList<AffairModel>();

	private Context context;
	private TextView[] items;

	private DLThemeSettingsHelper themeHelper = null;

	/**
	 * For building the view in code, with no XML attributes.
	 */
	public AffairCellQuanGuoView(Context context) {
		this(context, null);
	}

	public AffairCellQuanGuoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		themeHelper = DLThemeSettingsHelper.getInstance();
		inflate(context, R.layout.view_affair_cellview_quanguo, this);
		items = new TextView[] { findViewById(R.id.affair_quanguo_item1),
				findViewById(R.id.affair_quanguo_item2), findViewById(R.id.affair_quanguo_item3) };
		items[0].setOnClickListener(new QuanGuoFirstClickListener(this));
		items[1].setOnClickListener(new QuanGuoSecondClickListener(this));
		items[2].setOnClickListener(new QuanGuoThirdClickListener(this));
	}

	/**
	 * 绑定数据，与地区卡片相同
	 * 
	 * @return whether there were services to show
	 */
	public boolean bindData(AffairListResp resp, SubChannelInfo channelInfo) {
		// A null response skips fillModels and counts as nothing to show, whatever models still
		// holds.
		if (resp != null) {
			AffairCellView.fillModels(resp.getService(), models);
		}
		boolean shown = resp != null && !models.isEmpty();
		// Example: 2 models show items 1 and 2, leave item 3 INVISIBLE and blank, and return true.
		// Models past the third are never shown, since there are only three items.
		for (int i = 0; i < items.length; i++) {
			items[i].setVisibility(shown && i < models.size() ? VISIBLE : INVISIBLE);
			items[i].setText(shown && i < models.size() ? AffairCellFootView.label(models.get(i)) : "");
		}
		setVisibility(shown ? VISIBLE : GONE);
		return shown;
	}

	/**
	 * 打开服务详情页
	 */
	void handleItemClick(String target, AffairModel model) {
		// Opens the detail page through the bridge with this view's context; only the model is
		// passed on.
		ScriptInterface4MinSheng.openAffairDetail(context, model);
	}

	/**
	 * 换肤
	 */
	public void applyTheme() {
		// Only the background follows the theme.
		setBackgroundColor(themeHelper.getThemeColor(context, R.color.timeline_home_bg_color));
	}
}
