/*
 * Builds one card from a header section showing weather and traffic controls and a footer section
 * listing services, both inflated from one layout and separated by a theme-coloured divider.
 * bindData passes the response's weather and traffic data to the header, flattens the grouped
 * services into flat models through fillModels, and hands those to the footer. The whole card is
 * hidden when the response is null, when it yields no service items, or when any step of binding
 * throws. The models list is allocated once per view and refilled on each bind, so the footer is
 * always handed the same list instance.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.model.Affair;
import com.tencent.news.minsheng.model.AffairItem;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.model.AffairModel;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 民生卡片类视图
 * 
 * 民生卡片类由[天气、路况信息模块及服务列表模块]组成，此类为民生天气、路况卡片分栏类。
 */
public class AffairCellView extends LinearLayout {

	/**
	 * Kept so applyTheme can look up the divider colour again after construction.
	 */
	private Context context;

	/** 天气、路况显示模块 */
	private AffairCellHeadView headView;
	/** 服务列表显示模块 */
	private AffairCellFootView footView;
	/** 卡片分栏分割线 */
	private ImageView splitLineView;

	/** 民生本地服务数据列表 */
	private ArrayList<AffairModel> models;

	/**
	 * Shared theme helper obtained in init; applyTheme also relies on it being set there.
	 */
	private DLThemeSettingsHelper themeHelper = null;

	/** 根布局 */
	private LinearLayout rootLayout;

	/** 频道 */
	private SubChannelInfo subChannelInfo;

	public AffairCellView(Context context) {
		super(context);
		// Allocated before init and never replaced; fillModels clears and refills this same list
		// on every bind.
		this.models = new ArrayList<AffairModel>();
		init(context);
	}

	public AffairCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.models = new ArrayList<AffairModel>();
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		themeHelper = DLThemeSettingsHelper.getInstance();
		// The layout must be inflated into this view before any of the findViewById lookups below
		// can succeed.
		inflate(context, R.layout.view_affair_cellview_of_list, this);
		footView = findViewById(R.id.view_affair_cellview_galleryviewpaperview);
		rootLayout = findViewById(R.id.view_affair_cellview_root);
		headView = findViewById(R.id.view_affair_cellhead_galleryviewpaperview);
		splitLineView = findViewById(R.id.view_affair_cellview_splite_line);
		// The divider takes the theme colour current at creation; applyTheme repeats this lookup
		// when the theme changes.
		splitLineView.setBackgroundColor(themeHelper.getThemeColor(context, R.color.minsheng_cellview_splite_color));
	}

	public AffairCellHeadView getAffairCellHeadView() {
		return headView;
	}

	/**
	 * 绑定数据
	 * 
	 * @param resp
	 *            数据对象
	 * @param channelInfo
	 *            频道对象信息
	 * @return 服务列表模块的绑定结果
	 */
	public boolean bindData(AffairListResp resp, SubChannelInfo channelInfo) {
		// Stored before the null check, so even a failed or hidden bind records the new channel.
		subChannelInfo = channelInfo;
		boolean bound = false;
		try {
			if (resp != null) {
				// The header is bound before the services are checked, so its data is refreshed
				// even when the card ends up hidden.
				headView.bindData(resp.getWeather(), resp.getTrafficControls());
				fillModels(resp.getService(), models);
				// Visibility depends only on the number of non-null service items. For example,
				// three groups that all have empty item lists give zero models and hide the card.
				if (models != null && models.size() > 0) {
					bound = footView.bindModels(models, subChannelInfo);
					setVisibility(VISIBLE);
				} else {
					setVisibility(GONE);
				}
			} else {
				setVisibility(GONE);
			}
		} catch (Exception e) {
			setVisibility(GONE);
		}
		return bound;
	}

	/**
	 * 换肤
	 */
	public void applyTheme() {
		headView.applyTheme();
		footView.applyTheme();
		splitLineView.setBackgroundColor(themeHelper.getThemeColor(context, R.color.minsheng_cellview_splite_color));
	}

	/**
	 * 填充数据至数据模型列表中
	 * 
	 * @param services
	 * @param models the list to fill, shared with the nationwide card
	 */
	static void fillModels(List<Affair> services, List<AffairModel> models) {
		// Null or empty input leaves models empty.
		models.clear();
		// Flattens groups in order. For example, groups A(a1, a2), B(null items) and C(c1) give
		// models a1, a2, c1, with B skipped and each model carrying its group's name as title.
		if (services != null && services.size() > 0) {
			for (Affair service : services) {
				if (service == null || service.getItems() == null || service.getItems().size() < 1) {
					continue;
				}
				for (int i = 0; i < service.getItems().size(); i++) {
					AffairItem item = service.getItems().get(i);
					if (item != null) {
						AffairModel model = new AffairModel();
						// Only the item at index 0 of each group is marked to show the title. If
						// that item is null, no model from the group carries the title flag.
						model.setHasTitle(i == 0);
						model.setTitle(service.getName());
						model.setName(item.getName());
						model.setId(item.getId());
						model.setList(item.isList());
						model.setDescription(item.getDescription());
						model.setLogo(item.getLogo());
						model.setTarget(item.getTarget());
						model.setfGesture(item.getfGesture());
						models.add(model);
					}
				}
			}
		}
	}
}
