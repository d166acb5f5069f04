/*
 * Parcelable description of a page to open and share: url, title, share title, share content and
 * share picture, a share flag, a from code and an fgesture value. Fields start as empty strings,
 * false or 0, and the url constructor sets only url and from. writeToParcel and the Parcel
 * constructor handle the eight fields in the same order, with canShare encoded as 1 or 0, so the
 * two must change together.
 */
package com.tencent.news.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.minsheng.util.StringUtils;

public class WebInfo implements Parcelable {
	private String shareTitle = "";
	private String title = "";
	private String url = "";
	private String shareContent = "";
	private String sharePic = "";
	private boolean canShare = false;
	private int from = 0;
	private int fgesture = 0;
	
	public static final Creator<WebInfo> CREATOR = new WebInfoCreator();

	public WebInfo(Parcel in) {
		shareTitle = in.readString();
		title = in.readString();
		url = in.readString();
		shareContent = in.readString();
		sharePic = in.readString();
		// Any value other than 1 reads back as false.
		canShare = in.readInt() == 1;
		from = in.readInt();
		fgesture = in.readInt();
	}
	
	/**
	 * A null url is stored as null; getUrl still passes it through nullToEmpty.
	 */
	public WebInfo(String url) {
		this.url = url;
		this.from = 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(shareTitle);
		parcel.writeString(title);
		parcel.writeString(url);
		parcel.writeString(shareContent);
		parcel.writeString(sharePic);
		parcel.writeInt(canShare ? 1 : 0);
		parcel.writeInt(from);
		parcel.writeInt(fgesture);
	}
	
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getShareTitle() {
		// Getters wrap each string in nullToEmpty because the setters and readString can leave a
		// field null, even though every field starts as an empty string.
		return StringUtils.nullToEmpty(shareTitle);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return StringUtils.nullToEmpty(title);
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return StringUtils.nullToEmpty(url);
	}
	
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getShareContent() {
		return StringUtils.nullToEmpty(shareContent);
	}
	
	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}
	public String getSharePic() {
		return StringUtils.nullToEmpty(sharePic);
	}
	
	public boolean canShare() {
		return this.canShare;
	}

	public void setCanShare(boolean canShare) {
		this.canShare = canShare;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getFrom() {
		return from;
	}

	public int getFgesture() {
		return fgesture;
	}

	public void setFgesture(int fgesture) {
		this.fgesture = fgesture;
	}
	
}
