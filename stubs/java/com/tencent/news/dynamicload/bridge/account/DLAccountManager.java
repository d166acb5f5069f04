package com.tencent.news.dynamicload.bridge.account;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the host app's sign-in (the host and its sign-in service are not here; see README):
 * a dialog over the screen in front offers QQ, WX and cancel; a choice signs in a local account of
 * that type.
 */
public class DLAccountManager {

    private static final DLAccountManager INSTANCE = new DLAccountManager();
    private static final String[] TYPES = { "QQ", "WX" };

    /** The callbacks registered in each run of the host app. */
    private final Map<Application, List<DLLoginCallback>> callbacks = new WeakHashMap<Application, List<DLLoginCallback>>();

    public static DLAccountManager getInstance() {
        return INSTANCE;
    }

    private List<DLLoginCallback> callbacks() {
        Application app = ActivityThread.currentApplication();
        if (!callbacks.containsKey(app)) {
            callbacks.put(app, new ArrayList<DLLoginCallback>());
        }
        return callbacks.get(app);
    }

    public synchronized void registeLoginCallback(DLLoginCallback callback) {
        if (!callbacks().contains(callback)) {
            callbacks().add(callback);
        }
    }

    public synchronized void unregisteLoginCallback(DLLoginCallback callback) {
        callbacks().remove(callback);
    }

    private synchronized List<DLLoginCallback> registered() {
        return new ArrayList<DLLoginCallback>(callbacks());
    }

    /** Starts the sign-in; from says where it was asked for. */
    public void triggerLogin(int from) {
        Activity screen = DLBasePluginActivity.frontActivity();
        if (screen == null) {
            for (DLLoginCallback callback : registered()) {
                callback.onFailure("no screen to sign in over");
            }
            return;
        }
        new AlertDialog.Builder(screen)
                .setTitle("Sign in")
                .setItems(TYPES, (dialog, which) -> {
                    DLUserInfoUtils.signIn(TYPES[which]);
                    for (DLLoginCallback callback : registered()) {
                        callback.onSuccess(TYPES[which]);
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    for (DLLoginCallback callback : registered()) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
