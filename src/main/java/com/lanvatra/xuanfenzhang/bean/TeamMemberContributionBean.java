/*
 * Holds the disciple contribution totals for all time, today and yesterday as strings, read back
 * unchanged by the getters.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：会员团队-徒弟贡献
 */
public class TeamMemberContributionBean {

    private String totalMoney;
    private String todayMoney;
    private String yesterdayMoney;

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }
}
