/*
 * Raw Parcelable.Creator for HomeDataInfo: createFromParcel and newArray delegate to typed helpers
 * that call the Parcel constructor and allocate a HomeDataInfo array.
 */
package com.tencent.news.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeDataInfoCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel source) {
		return parseParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	public HomeDataInfo parseParcel(Parcel source) {
		return new HomeDataInfo(source);
	}


	public HomeDataInfo[] createArray(int size) {
		return new HomeDataInfo[size];
	}

}
