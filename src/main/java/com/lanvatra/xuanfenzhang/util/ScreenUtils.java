/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels. Returns 0
 * when the system has no such resource.
 */
package com.lanvatra.xuanfenzhang.util;

import android.content.res.Resources;

import com.lanvatra.xuanfenzhang.App;

/**
 * Description：屏幕工具
 */
public class ScreenUtils {

    public static int getStatusBarHeight() {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
