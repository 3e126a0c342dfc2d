/*
 * Parses JSON into a bean with one shared Gson instance; Gson may be used from several threads.
 */
package com.lanvatra.xuanfenzhang.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Description：Gson 工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * json 为空或格式错误时返回 null
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (!StringUtils.notEmpty(json)) {
            return null;
        }
        try {
            // Only syntax errors are caught. Other exceptions Gson throws, such as
            // JsonIOException, still reach the caller.
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
