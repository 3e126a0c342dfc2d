/*
 * Holds the single url returned for a face-to-face invite.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：面对面邀请
 */
public class FaceToFaceInviteBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
