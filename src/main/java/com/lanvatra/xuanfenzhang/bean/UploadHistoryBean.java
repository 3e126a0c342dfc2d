/*
 * Holds upload records; each ListBean has an id, review status, jump URL, rejection reason, title,
 * price and image URL, and getList() returns null when the list was never set.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：上传记录
 */
public class UploadHistoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /**
         * An unset status reads 0, which none of the three values covers; reason is only described
         * for status 3.
         */
        private int status;// 1 审核中，2 已通过，3 未通过
        private String jumpUrl;
        private String reason;// 未通过原因
        private String title;
        private String price;
        private String image_url;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getReason() {
            return reason;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
