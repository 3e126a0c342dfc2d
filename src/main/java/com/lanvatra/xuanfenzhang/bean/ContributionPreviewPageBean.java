/*
 * Agent contribution preview holding two totals, both as strings rather than numbers.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：代理贡献预览
 */
public class ContributionPreviewPageBean {

    private String agencyMemberTotal;
    private String agencyContributionTotal;

    public String getAgencyMemberTotal() {
        return agencyMemberTotal;
    }

    public String getAgencyContributionTotal() {
        return agencyContributionTotal;
    }
}
