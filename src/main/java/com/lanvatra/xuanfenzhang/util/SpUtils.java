/*
 * Reads and writes typed values in one private preferences file named by SP_NAME. Every method
 * goes through sp, so all callers share one store.
 */
package com.lanvatra.xuanfenzhang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：SharedPreferences 工具
 */
public class SpUtils {

    private static final String SP_NAME = "xuanfenzhang";

    private static SharedPreferences sp(Context context) {
        // Going through the application context yields the same file whatever context the caller
        // passes. MODE_PRIVATE limits the file to this app.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // any write failure.
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        // Getters return def only when the key is absent. A key stored with a different type makes
        // the platform throw ClassCastException.
        return sp(context).getString(key, def);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
