/*
 * Extra data carried by a push message: a target page code plus an article id and a url.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：推送附带信息
 */
public class JPushExtrasBean {

    private int target_page;// 1 文章详情，2 代理推送列表，3 消息-通知，4 消息-公告
    private int article_id;
    private String url;

    public int getTarget_page() {
        return target_page;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getUrl() {
        return url;
    }
}
