/*
 * Raw Parcelable.Creator for WebInfo: createFromParcel calls the WebInfo Parcel constructor
 * through parseParcel, and newArray returns a WebInfo array of the requested size.
 */
package com.tencent.news.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WebInfoCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel source) {
		return parseParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	public WebInfo parseParcel(Parcel source) {
		return new WebInfo(source);
	}


	public WebInfo[] createArray(int size) {
		return new WebInfo[size];
	}

}
