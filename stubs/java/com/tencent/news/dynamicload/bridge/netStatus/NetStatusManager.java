package com.tencent.news.dynamicload.bridge.netStatus;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the host app's network state (the host is not here; see README), read from Android's
 * ConnectivityManager.
 */
public class NetStatusManager {

    private static final NetStatusManager INSTANCE = new NetStatusManager();

    public static NetStatusManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public boolean isAvailable() {
        return activeNetwork() != null;
    }

    @SuppressWarnings("deprecation")
    public boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public boolean isMobile() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
