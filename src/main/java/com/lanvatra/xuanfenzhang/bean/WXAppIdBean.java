/*
 * Holds the share setup: the title, subtitle, precautions title and content and circle text, the
 * same five texts ThirdAppDialogFragment.actionShow accepts, plus the app id and the flag that
 * asks for that dialog first.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：微信分享配置（朋友圈分享前的第三方应用引导弹窗内容及微信 AppId）
 */
public class WXAppIdBean {

    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    private String circle;
    private String appId;// 微信 AppId
    private int showThirdAppDialog;// 1 分享到朋友圈前先显示引导弹窗

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public String getCircle() {
        return circle;
    }

    public String getAppId() {
        return appId;
    }

    public int getShowThirdAppDialog() {
        return showThirdAppDialog;
    }
}
