/*
 * A serializable bean that wraps a cached value of any type with the time it was saved and a
 * version number. Serializing it also serializes the wrapped value, so that value's type has to be
 * serializable.
 */
package com.tencent.news.minsheng.model;

import java.io.Serializable;

/**
 * A cached answer with the time it was saved and its version.
 */
public class CacheModel<T> implements Serializable {
	private static final long serialVersionUID = 2364190517336145190L;

	private T data;

	private long updateTime;

	private long version;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}
