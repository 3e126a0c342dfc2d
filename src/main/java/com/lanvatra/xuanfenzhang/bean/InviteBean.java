/*
 * Invite sharing content, with one url for the shared page and separate text for the clipboard.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：邀请分享内容
 */
public class InviteBean {

    private String title;
    private String describe;
    private String share_img;// 分享缩略图
    /**
     * Kept apart from inviteContentLink, so the shared page and the copied text can differ.
     */
    private String url;// 分享的邀请页面
    private String inviteContentLink;// 复制到剪贴板的邀请内容

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getUrl() {
        return url;
    }

    public String getInviteContentLink() {
        return inviteContentLink;
    }
}
