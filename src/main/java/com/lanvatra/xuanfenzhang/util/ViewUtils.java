/*
 * View helpers that set visibility from a boolean and set sizes in pixels through the view's
 * existing layout params.
 */
package com.lanvatra.xuanfenzhang.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description：View 工具
 */
public class ViewUtils {

    /**
     * true 显示，false GONE
     */
    public static void setIsGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true 显示，false INVISIBLE（保留位置）
     */
    public static void setIsVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setHeight(View view, int px) {
        // The view must already have layout params, for example from being inflated into a parent.
        // Passing them back through setLayoutParams requests a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = px;
        view.setLayoutParams(params);
    }

    /**
     * Both values are pixels or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    public static void setWidthAndHeight(View view, int widthPx, int heightPx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = widthPx;
        params.height = heightPx;
        view.setLayoutParams(params);
    }
}
