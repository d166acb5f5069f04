/*
 * Serializable entry for one service inside an Affair module: id, name, description, jump target,
 * list flag, logo and an fGesture integer. String getters pass their field through
 * StringUtils.nullToZero. id, isList and fGesture are returned as stored and default to 0 or false
 * when never set.
 */
package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;

public class AffairItem implements Serializable {
	private static final long serialVersionUID = 3963920649642381085L;

	private int id;
	
	private String name;
	
	private String description;
	
	private String target;
	
	/**
	 * Exposed as isList() and setList(), so JavaBeans-style introspection that derives names from
	 * accessors sees a property called list, not isList.
	 */
	private boolean isList;
	
	private String logo;
	
	/**
	 * Stored and returned unchanged; this class gives its values no meaning.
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
	 * 获取服务名字
	 * @return
	 */
	public String getName() {
		return StringUtils.nullToZero(name);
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
		return StringUtils.nullToZero(description);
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
		return StringUtils.nullToZero(target);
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
		return StringUtils.nullToZero(logo);
	}

	/**
	 * 设置服务LOGO
	 * @param logo
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
