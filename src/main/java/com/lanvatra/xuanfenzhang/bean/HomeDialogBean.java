/*
 * Home activity popup data: a poster image and the link it opens.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：首页活动弹窗
 */
public class HomeDialogBean {

    private String path;// 海报图片
    private String url;// 点击打开的链接

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
