/*
 * Packs a title and the first entry of three thumbnail arrays from an Item into a four-slot array,
 * in the order title, qqnews, plain, qqnews photo. Any missing value becomes "".
 */
package com.tencent.news.minsheng.util;

import com.tencent.news.model.pojo.Item;

public class ItemThumbnails {
	
	public static String[] buildThumbnails(Item item, String title) {
		String[] thumbnails = new String[] { "", "", "", "" };
		
		// A title of only whitespace becomes "". Any other title is kept untrimmed.
		thumbnails[0] = (title != null && title.trim().length() > 0) ? title : "";
		// A null item, or a null or empty array, leaves the slot as "".
		thumbnails[1] = (item != null && item.getThumbnails_qqnews() != null && item.getThumbnails_qqnews().length > 0) ? item.getThumbnails_qqnews()[0] : "";
		thumbnails[2] = (item != null && item.getThumbnails() != null && item.getThumbnails().length > 0) ? item.getThumbnails()[0] : "";
		thumbnails[3] = (item != null && item.getThumbnails_qqnews_photo() != null && item.getThumbnails_qqnews_photo().length > 0) ? item.getThumbnails_qqnews_photo()[0] : "";

		return thumbnails;
	}
}
