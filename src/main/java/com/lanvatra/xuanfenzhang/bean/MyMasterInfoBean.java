/*
 * Holds what the master section shows: showType picks between the invite-code form and the
 * master's card, and the remaining strings fill that card, with mobile and account carrying
 * placeholder text when unset.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：我的师父
 */
public class MyMasterInfoBean {

    /**
     * An unset showType reads 0, which matches neither case.
     */
    private int showType;// 1 显示填写邀请码，2 显示我的师父
    private String headImgUrl;
    private String showName;
    private String memberId;
    private String levelName;
    private String mobile;// 未设置时为“未填写手机号”
    private String account;// 微信号，未设置时为“未填写微信号”

    public int getShowType() {
        return showType;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getShowName() {
        return showName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccount() {
        return account;
    }
}
