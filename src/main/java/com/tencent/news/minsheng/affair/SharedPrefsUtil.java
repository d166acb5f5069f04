/*
 * Wraps private-mode SharedPreferences files named by the caller for string and boolean values.
 * Writes use apply(), so the in-memory value changes at once while the disk write happens in the
 * background. A null or empty key is ignored on write and yields the default ("" or false) on
 * read.
 */
package com.tencent.news.minsheng.affair;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {


    public static void putString(final String spFileName, final String key, final String value, final Context context) {
        if ((key != null) && (!key.equals(""))) {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // A null value passed here is handed straight to the editor.
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getString(final String spFileName
            , final String key, final Context context) {
        if (key != null && !key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            // A missing key yields "" rather than null, so callers receive a non-null string.
            return sp.getString(key, "");
        }
        return "";
    }


    public static void putBoolean(final String spFileName, final String key, final boolean value, final Context context) {
        if ((key != null) && (!key.equals(""))) {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static boolean getBoolean(final String spFileName
            , final String key, final Context context) {
        if (key != null && !key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            // A missing key yields false, so an unset flag reads the same as one set to false.
            return sp.getBoolean(key, false);
        }
        return false;
    }

}
