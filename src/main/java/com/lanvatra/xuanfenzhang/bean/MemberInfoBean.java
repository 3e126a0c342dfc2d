/*
 * Member profile data, every value a string exposed only through getters.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：会员信息
 */
public class MemberInfoBean {

    private String headImgUrl;
    private String nickname;
    /**
     * Snake_case like created_at; the getters keep the underscore, e.g. getMember_id.
     */
    private String member_id;
    /**
     * Only the parent's name is held, not a link to the parent's own record.
     */
    private String parentName;
    private String account;
    private String mobile;
    private String created_at;
    /**
     * Both time values stay strings, so no date parsing happens here.
     */
    private String lastLoginTime;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getParentName() {
        return parentName;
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
