/*
 * Gson maps each reply into code, message and a typed data body. The message field also accepts
 * the key "msg". Code 200 means success and 401 an invalid token.
 */
package com.lanvatra.xuanfenzhang.net;

import com.google.gson.annotations.SerializedName;

/**
 * Description：接口返回的统一结构 {"code":..., "msg":..., "data":...}
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_INVALID = 401;

    private int code;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
