package com.tencent.news.minsheng.util;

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
	
}
