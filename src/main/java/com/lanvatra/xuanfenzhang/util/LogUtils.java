/*
 * Debug logging that passes a null message on as the text "null", not as null.
 */
package com.lanvatra.xuanfenzhang.util;

import android.util.Log;

/**
 * Description：日志工具
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
