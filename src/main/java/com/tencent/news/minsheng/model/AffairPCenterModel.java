/*
 * Serializable entry with a name, jump target, logo string and an int resId. String getters pass
 * their fields through StringUtils.nullToZero. resId is returned as stored and is 0 until setResId
 * is called, a value Android never assigns as a resource id.
 */
package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;

public class AffairPCenterModel implements Serializable {
	private static final long serialVersionUID = -9185050942291214513L;
    private String name;
    private String target;
    private String logo;
    private int resId;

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

    /**
     * 获取资源id
     * @return
     */
    public int getResId() {
        return resId;
    }

    /**
     * 设置资源id
     * @param resId
     */
    public void setResId(int resId) {
        this.resId = resId;
    }

}
