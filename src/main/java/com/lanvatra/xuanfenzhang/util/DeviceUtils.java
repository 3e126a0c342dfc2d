/*
 * True on API 23 (Android 6.0, M) and later, where runtime permissions apply.
 */
package com.lanvatra.xuanfenzhang.util;

import android.os.Build;

/**
 * Description：设备工具
 */
public class DeviceUtils {

    public static boolean isSDKVersion23AndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
