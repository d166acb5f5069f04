package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host app's news item (the host is not here; see README): the fields the plug-in
 * sets and reads. Unset texts read as "".
 */
public class Item implements Parcelable {
    private String id;
    private String url;
    private String title;
    private String longTitle;
    private String bstract;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private String[] thumbnails;
    private String[] thumbnails_qqnews;
    private String[] thumbnails_qqnews_photo;

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            Item item = new Item();
            item.id = in.readString();
            item.url = in.readString();
            item.title = in.readString();
            item.longTitle = in.readString();
            item.bstract = in.readString();
            item.shareUrl = in.readString();
            item.shareTitle = in.readString();
            item.shareContent = in.readString();
            item.shareImg = in.readString();
            item.thumbnails = in.createStringArray();
            item.thumbnails_qqnews = in.createStringArray();
            item.thumbnails_qqnews_photo = in.createStringArray();
            return item;
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(url);
        out.writeString(title);
        out.writeString(longTitle);
        out.writeString(bstract);
        out.writeString(shareUrl);
        out.writeString(shareTitle);
        out.writeString(shareContent);
        out.writeString(shareImg);
        out.writeStringArray(thumbnails);
        out.writeStringArray(thumbnails_qqnews);
        out.writeStringArray(thumbnails_qqnews_photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public void setBstract(String bstract) {
        this.bstract = bstract;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return text(shareTitle);
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareImg() {
        return text(shareImg);
    }

    public void setThumbnails(String[] thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String[] getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails_qqnews(String[] thumbnails) {
        this.thumbnails_qqnews = thumbnails;
    }

    public String[] getThumbnails_qqnews() {
        return thumbnails_qqnews;
    }

    public String[] getThumbnails_qqnews_photo() {
        return thumbnails_qqnews_photo;
    }
}
