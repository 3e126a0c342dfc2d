/*
 * Size checks that accept null. Both return false for a null list, and isSize1 is true only when
 * the list holds exactly one element.
 */
package com.lanvatra.xuanfenzhang.util;

import java.util.List;

/**
 * Description：列表工具
 */
public class ListUtils {

    public static boolean notEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isSize1(List<?> list) {
        return list != null && list.size() == 1;
    }
}
