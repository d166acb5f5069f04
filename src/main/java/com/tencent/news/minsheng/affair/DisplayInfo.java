/*
 * Keeps one eagerly created instance holding screen size, density, font scale and status-bar
 * height. The values stay at their field defaults until initDisplayMetrics copies them from the
 * context's DisplayMetrics.
 */
package com.tencent.news.minsheng.affair;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tencent.news.minsheng.util.DebugLog;

import java.lang.reflect.Field;

public class DisplayInfo {

    private static DisplayInfo instance = new DisplayInfo();

    private int screenWidth = 0;
    private int screenHeight = 0;
    private float density = 1.0f;
    private float scaledDensity = 1.0f;
    private int statusBarHeight = 10;

    private DisplayInfo() {
    }

    public static DisplayInfo getInstance() {
        return instance;
    }

    public void initDisplayMetrics(Context context) {
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        screenWidth = d.widthPixels;
        screenHeight = d.heightPixels;
        density = d.density;
        scaledDensity = d.scaledDensity;

        // 通过反射获取状态栏高度，失败时使用默认高度
        try {
            // Reads the status_bar_height id from the platform's internal dimen class by
            // reflection and resolves it to pixels; any failure on this path is logged and the
            // height falls back to 38.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception ex) {
            DebugLog.logException(ex);
            statusBarHeight = 38;
        }
    }

}
