package com.tencent.news.dynamicload.bridge;

import android.app.ActivityThread;
import android.widget.Toast;

/**
 * Stand-in for the host app's warning tips (the host is not here; see README): a Toast.
 */
public class DLTipsToast {

    public static void showTipsWarning(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
