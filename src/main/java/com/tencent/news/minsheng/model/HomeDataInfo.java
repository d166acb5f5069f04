/*
 * Parcelable result holding a return code, a message and two Version objects, created from a
 * Parcel through HomeDataInfoCreator. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: retcode, retmsg, then discountVersion and carMallVersion. Adding or
 * moving a field therefore means changing both methods together.
 */
package com.tencent.news.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeDataInfo implements Parcelable {
	private int retcode = 0;
	private String retmsg = "";
	private Version discountVersion = null;
	private Version carMallVersion = null;
	
	public static final Creator<HomeDataInfo> CREATOR = new HomeDataInfoCreator();

	/**
	 * This is the only constructor declared, so instances come from the CREATOR path or from
	 * subclasses.
	 */
	protected HomeDataInfo(Parcel in) {
		retcode = in.readInt();
		retmsg = in.readString();
		// Version's class loader is passed so that readParcelable can find Version's CREATOR; a
		// null written by writeParcelable reads back as null.
		discountVersion = in.readParcelable(Version.class.getClassLoader());
		carMallVersion = in.readParcelable(Version.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(retcode);
		parcel.writeString(retmsg);
		parcel.writeParcelable(discountVersion, flags);
		parcel.writeParcelable(carMallVersion, flags);
	}
	
	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public Version getDiscountVersion() {
		return discountVersion;
	}

	public void setDiscountVersion(Version discountVersion) {
		this.discountVersion = discountVersion;
	}

	public Version getCarMallVersion() {
		return carMallVersion;
	}

	public void setCarMallVersion(Version carMallVersion) {
		this.carMallVersion = carMallVersion;
	}

}
