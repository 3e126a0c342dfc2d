/*
 * Member contribution detail for agents: efferUvTotal plus a list of entries, each pairing a
 * startDate with an efferUv value, all as strings.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：代理-会员贡献明细
 */
public class MemberDetailContributionBean {

    private String efferUvTotal;
    private List<ListBean> list;

    public String getEfferUvTotal() {
        return efferUvTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String startDate;
        private String efferUv;

        public String getStartDate() {
            return startDate;
        }

        public String getEfferUv() {
            return efferUv;
        }
    }
}
