/*
 * Contribution record of an apprentice: several money totals as text plus a list of entries.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：徒弟贡献记录
 */
public class ApprenticeDetailContributionRecordBean {

    /**
     * Money values are strings, so no rounding or parsing happens in this class.
     */
    private String todayMoney;
    private String yesterdayMoney;
    private String totalMoney;
    private String aggregateMoney;
    /**
     * Entries each carry a title, a time and an amount.
     */
    private List<ListBean> list;

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getAggregateMoney() {
        return aggregateMoney;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        /**
         * Snake_case, unlike transTime in AccountDetailBean's entries; the getter keeps the
         * underscore.
         */
        private String trans_time;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public String getAmount() {
            return amount;
        }
    }
}
