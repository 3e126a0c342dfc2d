/*
 * Holds a list of shared articles with their income. Each ListBean has the article id and jump
 * path, title, type name and type number, billed share count, amount, image path and video length,
 * all read through getters.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：分享收益列表
 */
public class ShareIncomeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int articleId;
        private String articleJumpPath;
        private String title;
        private String articleTypeName;
        private int shareNum;// 计费次数
        /**
         * amount is a String, so a total over the list needs each entry parsed first.
         */
        private String amount;
        private String path;
        /**
         * Only 2 has a stated meaning; an unset value reads 0.
         */
        private int articleType;// 2 视频
        private String videoTime;

        public int getArticleId() {
            return articleId;
        }

        public String getArticleJumpPath() {
            return articleJumpPath;
        }

        public String getTitle() {
            return title;
        }

        public String getArticleTypeName() {
            return articleTypeName;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getAmount() {
            return amount;
        }

        public String getPath() {
            return path;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getVideoTime() {
            return videoTime;
        }
    }
}
