/*
 * Content for sharing an article, held as read-only strings.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：文章分享内容
 */
public class ArticleShareBean {

    private String shareUrl;
    private String title;
    /**
     * Snake_case field, so its getter is getShare_description.
     */
    private String share_description;
    private String path;// 分享缩略图

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getPath() {
        return path;
    }
}
