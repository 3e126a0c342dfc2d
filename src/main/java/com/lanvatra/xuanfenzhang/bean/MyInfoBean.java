/*
 * Holds personal profile data as strings: avatar URL, nickname, inviter name, member id, mobile
 * number and account. Only getters exist, so any field never set reads null.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：个人资料
 */
public class MyInfoBean {

    private String headImgUrl;
    private String nickname;
    private String parentName;// 邀请人
    private String memberId;
    private String mobile;
    private String account;// 微信号

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParentName() {
        return parentName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccount() {
        return account;
    }
}
