/*
 * True only for a non-null string of length at least one; whitespace-only strings count as
 * content.
 */
package com.lanvatra.xuanfenzhang.util;

/**
 * Description：字符串工具
 */
public class StringUtils {

    public static boolean notEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
