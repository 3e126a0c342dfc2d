/*
 * Holds one article's share income record: the article's jump path, title, type name and number,
 * creation time, amount, image path and video length at the top level, plus a list of ListBean
 * entries each pairing a trans_time with an amount.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：文章分享收益记录
 */
public class ShareIncomeRecordBean {

    private String articleJumpPath;
    private String title;
    private String articleTypeName;
    private String created_at;
    private String amount;
    private String path;
    private int articleType;// 2 视频
    private String videoTime;
    /**
     * The top-level amount and the per-entry amounts are separate strings; nothing here checks
     * that the entries add up to it.
     */
    private List<ListBean> list;

    public String getArticleJumpPath() {
        return articleJumpPath;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public String getCreated_at() {
        return created_at;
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

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String trans_time;
        private String amount;

        public String getTrans_time() {
            return trans_time;
        }

        public String getAmount() {
            return amount;
        }
    }
}
