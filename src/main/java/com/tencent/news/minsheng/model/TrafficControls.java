package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;

/**
 * Today's traffic controls on the card head, such as the plate numbers kept off the road.
 */
public class TrafficControls implements Serializable {
	private static final long serialVersionUID = -6342089950243714590L;

	private String description;

	public String getDescription() {
		return StringUtils.nullToEmpty(description);
	}
}
