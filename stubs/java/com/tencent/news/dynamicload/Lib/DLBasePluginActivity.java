package com.tencent.news.dynamicload.Lib;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the host app's base of plug-in screens (the host is not here; see README). The host
 * applies its theme to the screen once the screen's content is set, and shows its sign-in over the
 * screen in front.
 */
public class DLBasePluginActivity extends Activity {

    private static WeakReference<Activity> front = new WeakReference<Activity>(null);

    /** The screen itself, as the plug-in's listeners reach it. */
    public Activity mContext = this;

    private boolean slidingLayoutDisabled;

    public void finishActivity() {
        finish();
    }

    /** Keeps the flag of the host's swipe-back. */
    public void disableSlidingLayout(boolean disabled) {
        slidingLayoutDisabled = disabled;
    }

    public boolean isSlidingLayoutDisabled() {
        return slidingLayoutDisabled;
    }

    /** The plug-in screen's theme, applied by the host. */
    public void applyTheme() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        front = new WeakReference<Activity>(this);
    }

    /** The plug-in screen in front, or null. */
    public static Activity frontActivity() {
        return front.get();
    }
}
