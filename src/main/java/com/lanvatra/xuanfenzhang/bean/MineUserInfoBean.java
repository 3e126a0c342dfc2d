/*
 * Holds the user's summary for the mine page: member id, parent id, avatar URL, display name,
 * level name and invite code, exposed through getters only.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：我的-用户信息
 */
public class MineUserInfoBean {

    private String memberId;
    /**
     * An unset int reads 0, so a missing parentId is indistinguishable from having no master.
     */
    private int parentId;// 师父 ID，0 为无
    private String headImgUrl;
    private String showName;
    private String levelName;
    private String inviteCode;

    public String getMemberId() {
        return memberId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getShowName() {
        return showName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
