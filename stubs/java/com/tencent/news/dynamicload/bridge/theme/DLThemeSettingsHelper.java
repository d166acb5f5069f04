package com.tencent.news.dynamicload.bridge.theme;

import android.content.Context;

/**
 * Stand-in for the host app's theme (the host is not here; see README): the day theme only.
 */
public class DLThemeSettingsHelper {

    private static final DLThemeSettingsHelper INSTANCE = new DLThemeSettingsHelper();

    public static DLThemeSettingsHelper getInstance() {
        return INSTANCE;
    }

    /** The colour resource's value. */
    @SuppressWarnings("deprecation")
    public int getThemeColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    /** The drawable's own id. */
    public int getThemeResourceID(Context context, int drawableResId) {
        return drawableResId;
    }
}
