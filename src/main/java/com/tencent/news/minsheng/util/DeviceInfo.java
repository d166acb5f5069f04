/*
 * Reports screen dimensions and device build details. getMaxSize and getMinSize each call
 * updateMetrics, which reads width and height again from a Display cached on first use. Because of
 * this the smaller and larger side stay the same whichever way the screen is turned. getModel
 * caches a cleaned model string, while getManufacturer and getSdkVersion read Build every time.
 */
package com.tencent.news.minsheng.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
   * 设备信息类
   */
public class DeviceInfo {
	
	/**
	 * @param context
	 * @return 取得手机屏幕宽和高两个维度中的较大者
	 */
	public static int getMaxSize(Context context) {
		// The sizes are taken again on every call. For example, 1080×1920 in portrait and
		// 1920×1080 in landscape both give max 1920 and min 1080.
		updateMetrics(context);
		return maxSize;
	}
	
	/**
	 * @param context
	 * @return 取得手机屏幕宽和高两个维度中的较小者
	 */
	public static int getMinSize(Context context) {
		updateMetrics(context);
		return minSize;
	}
	
	private static Display display;
	private static int minSize = 0;
	private static int maxSize = 0;
	private static Display getDisplay(Context context) {
		// The Display is looked up once, through the application context, and reused by every
		// later call.
		if(display == null) {
			WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
		}
		return display;
	}
	private static void updateMetrics(Context context) {
		int width = getDisplay(context).getWidth();
		int height = getDisplay(context).getHeight();
		// Both fields are overwritten together, so minSize never exceeds maxSize.
		minSize = Math.min(width, height);
		maxSize = Math.max(width, height);
	}
	
	/** Attribute Description:设备信息 **/
	private static DisplayMetrics metrics = null;
	/** Attribute Description:手机型号 **/
	private static String model = null;
	/** Attribute Description:手机制造商 **/
	private static String manufacturer = null;
	/** Attribute Description:Build 版本号 **/
	private static int sdkLevel = 0;
	/** Attribute Description:Build名称 **/
	private static String brandName = null;
	
	/**
	 * 获取手机制造商名称，android.os.Build.MANUFACTURER
	 * @return
	 */
	public static String getManufacturer() {
		return  Build.MANUFACTURER;
	}
	
	/**
	 * 获取Android系统版本
	 * @return
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * 获取手机型号，android.os.Build.MODEL
	 * @return
	 */
	public synchronized static String getModel() {
		if (model == null) {
			model = android.os.Build.MODEL;
			// Removes colons, braces, spaces, square brackets and both kinds of quote. For example
			// "Nexus 5 [A]" becomes "Nexus5A".
			model = model.replaceAll("[:{} \\[\\]\"']*", "");
			if (model == null) {
				model = "";
			}
		}
		return model;
	}
	
}
