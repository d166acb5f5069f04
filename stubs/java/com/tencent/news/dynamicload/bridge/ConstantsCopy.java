package com.tencent.news.dynamicload.bridge;

import android.app.ActivityThread;
import android.app.Application;

/**
 * Stand-in for the host app's constants (the host is not here; see README).
 */
public class ConstantsCopy {

    /** A writable cache folder of the device, ending in "/". */
    public static final String CACHE_PATH = cacheFolder();

    /** What the host adds to the web views' user agent. */
    public static final String WEB_USERAGENT = "DLHost/" + DLPluginHelper.getVersionName();

    private static String cacheFolder() {
        Application app = ActivityThread.currentApplication();
        String folder = app != null ? app.getCacheDir().getAbsolutePath() : System.getProperty("java.io.tmpdir");
        return folder + "/";
    }
}
