/*
 * Agent-side detail of one member, every value a string with a getter and no setter.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：代理-会员详情
 */
public class MemberDetailBean {

    private String headImgUrl;
    private String showName;
    /**
     * Naming mixes snake_case (member_id, created_at) with camelCase; each getter copies its field
     * name exactly, e.g. getMember_id.
     */
    private String member_id;
    private String memberEfferUv;
    private String memberTotal;
    private String account;
    private String mobile;
    /**
     * Kept as a string like lastLoginTime, so no date parsing happens here.
     */
    private String created_at;
    private String lastLoginTime;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getShowName() {
        return showName;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMemberEfferUv() {
        return memberEfferUv;
    }

    public String getMemberTotal() {
        return memberTotal;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }
}
