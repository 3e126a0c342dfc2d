/*
 * Response for the earnings detail list, a wrapper around entries whose values are all kept as
 * text behind getters.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：收益明细列表
 */
public class AccountDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String transTime;
        /**
         * The amount stays a string, so its formatting comes through unchanged.
         */
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getTransTime() {
            return transTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
