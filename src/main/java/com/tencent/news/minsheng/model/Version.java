/*
 * Parcelable display rule for a badge or red dot. showTips returns true only when hasRedDot is set
 * and either forceOperation is 1 with remind true, or forceOperation is 2. Parceling writes
 * version, then remind as 1 or 0, then forceOperation, and the Parcel constructor reads them back
 * in that order.
 */
package com.tencent.news.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {
	private int version = 1; // 接口版本号
	private boolean remind = false; // SHOW_BY_VERSION时，是否需要显示标识位。false：不显示，true：显示
	private int forceOperation = 0; // 1：根据remind展示；2：强制展示；其他：不展示
	private boolean hasRedDot = false; // 是否有红点
	private static final int SHOW_BY_VERSION = 1;
	private static final int FORCE_SHOW = 2;
	/**
	 * Public, unlike the other two codes; showTips handles 0 like any other unlisted value,
	 * through its default branch.
	 */
	public static final int FORCE_UNSHOW = 0;
	public static final Creator<Version> CREATOR = new VersionCreator();

	public Version(boolean hasRedDot) {
		this.hasRedDot = hasRedDot;
	}

	public Version(Parcel in) {
		version = in.readInt();
		remind = in.readInt() == 1;
		forceOperation = in.readInt();
	}

	public int getVersion() {
		return version;
	}

	// 展示规则
	public boolean showTips() {
		boolean result = false;
		if (hasRedDot) {
			// Example: hasRedDot true, forceOperation 1 and remind false give false;
			// forceOperation 2 gives true whatever remind is.
			switch (forceOperation) {
			case SHOW_BY_VERSION:
				result = remind;
				break;
			case FORCE_SHOW:
				result = true;
				break;
			default:
				break;
			}
		}
		return result;
	}

	public void setRemind(boolean remind) {
		this.remind = remind;
	}

	public boolean getRemind() {
		return this.remind;
	}

	public void setHasRedDot(boolean hasRedDot) {
		this.hasRedDot = hasRedDot;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public boolean isHasRedDot() {
		return hasRedDot;
	}

	public boolean isRemind() {
		return remind;
	}

	public int getForceOperation() {
		return forceOperation;
	}

	public void setForceOperation(int forceOperation) {
		this.forceOperation = forceOperation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(version);
		parcel.writeInt(remind ? 1 : 0);
		parcel.writeInt(forceOperation);
	}
}
