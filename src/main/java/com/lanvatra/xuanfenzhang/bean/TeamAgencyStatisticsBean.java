/*
 * Holds four agency team figures as strings: contribution total, members added today, members
 * active today and total members; the getters return them unchanged, or null when unset.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：代理团队统计
 */
public class TeamAgencyStatisticsBean {

    private String contributeTotal;
    private String todayMemberTotal;
    private String todayActiveMemberTotal;
    private String memberTotal;

    public String getContributeTotal() {
        return contributeTotal;
    }

    public String getTodayMemberTotal() {
        return todayMemberTotal;
    }

    public String getTodayActiveMemberTotal() {
        return todayActiveMemberTotal;
    }

    public String getMemberTotal() {
        return memberTotal;
    }
}
