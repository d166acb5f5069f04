package com.tencent.news.dynamicload.bridge.account;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Stand-in for the host app's account (the host and its sign-in service are not here; see README):
 * a local account of type "QQ" or "WX", kept in the host's preferences.
 */
public class DLUserInfoUtils {

    private static final String LOCAL_QQ = "10001";
    private static final String LOCAL_WX_OPENID = "local-wx-openid";

    private static SharedPreferences account() {
        return ActivityThread.currentApplication().getSharedPreferences("dl_account", Context.MODE_PRIVATE);
    }

    /** Signs in a local account of the type ("QQ" or "WX"). */
    public static void signIn(String type) {
        account().edit().putString("type", type).commit();
    }

    public static boolean isAvailable() {
        return !getMainAccountType().isEmpty();
    }

    public static String getMainAccountType() {
        return account().getString("type", "");
    }

    public static String getLoginQQ() {
        return "QQ".equals(getMainAccountType()) ? LOCAL_QQ : "";
    }

    public static String getLoginWxOpenId() {
        return "WX".equals(getMainAccountType()) ? LOCAL_WX_OPENID : "";
    }

    /** The encoded uin of a QQ account, the openid of a WX account. */
    public static String getEncodeUinOrOpenid() {
        if ("QQ".equals(getMainAccountType())) {
            return Base64.encodeToString(LOCAL_QQ.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
        }
        return getLoginWxOpenId();
    }
}
