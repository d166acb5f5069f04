/*
 * Small helpers that test strings for emptiness and replace null with a default.
 */
package com.tencent.news.minsheng.util;

import java.util.regex.Pattern;

public class StringUtils {
	
	/**
	 * Matches "12" and "3.14", but not "-1", ".5" or "1.".
	 */
	private static Pattern numberPattern = Pattern.compile("^\\d+([.]\\d+)?$");
	
	/**
	 * 检测字符串是否为空
	 * @param text	被检测的字符串
	 * @return true为空，false为非空
	 */
	public static boolean isEmpty(String text) {
		// A string of only spaces, such as " ", counts as non-empty.
		return (text == null || text.length() == 0);
	}
	
	public static String nullToEmpty(String value) {
		String result = value;
		
		if (value == null)
			result = "";
		
		return result;
	}
	
	public static String nullToZero(String value) {
		String result = value;
		
		if (value == null)
			result = "0";
			
		return result;
	}
	
}
