/*
 * Pairs an error code with a message; both are set once in the constructor and only read
 * afterwards, so an instance never changes.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：网络请求失败信息，BaseObserver.onError 的参数
 */
public class NetErrorBean {

    private int code;
    private String message;

    public NetErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
