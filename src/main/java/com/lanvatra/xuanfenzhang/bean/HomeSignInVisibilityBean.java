/*
 * Holds the flag deciding whether the sign-in entry shows.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：签到入口是否显示
 */
public class HomeSignInVisibilityBean {

    private int sign_in_show;// 1 显示

    public int getSign_in_show() {
        return sign_in_show;
    }
}
