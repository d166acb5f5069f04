/*
 * Raw Parcelable.Creator behind Version.CREATOR: createFromParcel builds a Version through the
 * Parcel constructor, and newArray allocates a typed Version array.
 */
package com.tencent.news.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return parseParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Version parseParcel(Parcel source) {
		return new Version(source);
	}

	public Version[] createArray(int size) {
		return new Version[size];
	}

}
