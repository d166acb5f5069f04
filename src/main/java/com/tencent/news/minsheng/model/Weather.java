package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;

/**
 * The city's weather on the card head, with the page its tap opens.
 */
public class Weather implements Serializable {
	private static final long serialVersionUID = 5409285718302640861L;

	private String temperature;

	private String description;

	private String url;

	public String getTemperature() {
		return StringUtils.nullToEmpty(temperature);
	}

	public String getDescription() {
		return StringUtils.nullToEmpty(description);
	}

	public String getUrl() {
		return StringUtils.nullToEmpty(url);
	}
}
