package com.tencent.news.minsheng.util;

import android.util.Log;

/**
 * 日志输出用
 */
public class DebugLog {
	
	/** 是否启用? **/
	private static boolean enabled = true;
	
	/**
	 * Prints only while enabled, and null is ignored.
	 */
	public static void logException(Exception e) {
		if (enabled && e != null) e.printStackTrace();
	}
	
	/**
	 * Prints the message under the tag while enabled.
	 */
	public static void log(String tag, String msg) {
		if (enabled) Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log("DebugLog", msg);
	}

}
