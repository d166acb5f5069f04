/*
 * Serializable flat row for one service, combining the fields of AffairItem with a title and a
 * hasTitle flag. String getters here go through StringUtils.nullToEmpty, whereas AffairItem and
 * Affair use StringUtils.nullToZero, so the two kinds of model pass missing fields through
 * different helpers. hasTitle is kept apart from title and is never derived from it.
 */
package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;

public class AffairModel implements Serializable {
	private static final long serialVersionUID = -7780054916403684571L;
	private int id;
    private String title;
    /**
     * Independent of title: setting a title leaves this flag as it was, so callers must set both.
     */
    private boolean hasTitle;
    private String name;
    private String description;
    private String target;
    private boolean isList;
    private String logo;
    /**
     * Held as a plain int with no meaning given to it here, like fGesture in AffairItem.
     */
    private int fGesture;
	
	public int getfGesture() {
		return fGesture;
	}
	
	public void setfGesture(int fGesture) {
		this.fGesture = fGesture;
	}
	
    /**
	 * 获取服务Id
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置服务Id
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 获取服务分类
	 * @return
	 */
	public String getTitle() {
		// Uses nullToEmpty rather than the nullToZero helper that AffairFocus uses for its title.
		return StringUtils.nullToEmpty(title);
	}

	/**
	 * 设置服务分类
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 是否有服务分类
	 * @return
	 */
	public boolean isHasTitle() {
		return hasTitle;
	}

	/**
	 * 设置是否有服务分类
	 * @param hasTitle
	 */
	public void setHasTitle(boolean hasTitle) {
		this.hasTitle = hasTitle;
	}
	
	/**
	 * 获取服务名字
	 * @return
	 */
	public String getName() {
		return StringUtils.nullToEmpty(name);
	}

	/**
	 * 设置服务名字
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取服务描述
	 * @return
	 */
	public String getDescription() {
		return StringUtils.nullToEmpty(description);
	}

	/**
	 * 设置服务描述
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 获取服务跳转地址
	 * @return
	 */
	public String getTarget() {
		return StringUtils.nullToEmpty(target);
	}

	/**
	 * 设置服务跳转地址
	 * @param target
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * 服务是否为列表形式
	 * @return
	 */
	public boolean isList() {
		return isList;
	}

	/**
	 * 设置服务是否为列表形式
	 * @param isList
	 */
	public void setList(boolean isList) {
		this.isList = isList;
	}

	/**
	 * 获取服务LOGO
	 * @return
	 */
	public String getLogo() {
		return StringUtils.nullToEmpty(logo);
	}

	/**
	 * 设置服务LOGO
	 * @param logo
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

}
