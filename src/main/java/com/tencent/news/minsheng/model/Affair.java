/*
 * Serializable service module holding an id, a display name and its list of AffairItem entries;
 * AffairListResp carries a list of these.
 */
package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Affair implements Serializable {
	private static final long serialVersionUID = 3688159386959952795L;

	private int id;
	
	private String name;
	
	private List<AffairItem> items;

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
	 * 获取服务模块名字
	 * @return
	 */
	public String getName() {
		// The stored name goes through StringUtils.nullToZero before it is returned, so callers
		// see that helper's result rather than the raw field.
		return StringUtils.nullToZero(name);
	}

	/**
	 * 设置服务模块名字
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取服务模块中的服务列表
	 * @return
	 */
	public List<AffairItem> getItems() {
		return items;
	}

	/**
	 * 设置服务模块中的服务列表
	 * @param items
	 */
	public void setItems(List<AffairItem> items) {
		this.items = items;
	}

}
