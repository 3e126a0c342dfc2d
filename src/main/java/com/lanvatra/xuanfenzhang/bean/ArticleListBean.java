/*
 * Page of articles plus paging state: hasMore says whether another page exists, and lastOffset is
 * what the next request sends. Each ListBean carries display data; only read and itemType have
 * setters, so the list can mark an article read and pick its row style locally after loading.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：文章列表
 */
public class ArticleListBean {

    private List<ListBean> list;
    private boolean hasMore;// 是否还有更多
    private int lastOffset;// 最后一条的偏移，加载更多时带上

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getLastOffset() {
        return lastOffset;
    }

    /**
     * One article row; price, total_times and share_total stay text, so no number parsing happens
     * here.
     */
    public static class ListBean {

        private int id;
        /**
         * Decides between the image-text and video layouts together with show_img_num.
         */
        private int article_type;// 1 图文，2 视频
        private int show_img_num;// 0 无图，1 大图，2 小图，3 三图
        private String title;
        private String tagsName;
        private String price;
        private String total_times;
        private String share_total;
        private List<String> img;// 图片地址，视频封面为第一张
        private String video_time;
        private String url;// 文章详情链接
        /**
         * The only response field with a setter; changing it alters this object alone.
         */
        private boolean read;// 已读
        /**
         * Nothing in this class computes it; callers set it after loading to choose the row style.
         */
        private int itemType;// 本地列表样式，非接口字段

        public int getId() {
            return id;
        }

        public int getArticle_type() {
            return article_type;
        }

        public int getShow_img_num() {
            return show_img_num;
        }

        public String getTitle() {
            return title;
        }

        public String getTagsName() {
            return tagsName;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_times() {
            return total_times;
        }

        public String getShare_total() {
            return share_total;
        }

        public List<String> getImg() {
            return img;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getUrl() {
            return url;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
