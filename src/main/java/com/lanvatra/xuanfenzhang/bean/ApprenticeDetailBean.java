/*
 * Profile of one apprentice, every value a string exposed only through getters, so the object is
 * read-only once filled.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：徒弟详情
 */
public class ApprenticeDetailBean {

    private String headImgUrl;
    private String showName;
    private String memberId;
    private String mobile;
    private String account;
    /**
     * Kept as a string, so no date parsing or time zone handling happens here.
     */
    private String lastLoginTime;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getShowName() {
        return showName;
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

    public String getLastLoginTime() {
        return lastLoginTime;
    }
}
