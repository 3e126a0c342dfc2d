/*
 * Converts dp to pixels, rounding half up: at density 1.5, 3dp gives 4.5 + 0.5, which is 5.
 */
package com.lanvatra.xuanfenzhang.util;

import com.lanvatra.xuanfenzhang.App;

/**
 * Description：尺寸换算
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * App.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
