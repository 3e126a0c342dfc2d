/*
 * Login result: session token, member id and role code.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：登录返回
 */
public class LoginBean {

    private String token;
    private String memberId;
    /**
     * A plain int, not an enum, so an unknown code passes through unchecked.
     */
    private int role;// 1 会员，2 代理

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getRole() {
        return role;
    }
}
