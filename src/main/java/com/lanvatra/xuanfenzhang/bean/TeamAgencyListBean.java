/*
 * Holds the agency team's contribution list: a member total and efferUv at the top, then one
 * ListBean per member with id, avatar URL, name, creation time and efferUv, all as strings read
 * through getters.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：代理团队-会员贡献列表
 */
public class TeamAgencyListBean {

    /**
     * The totals and member id are strings here, whereas MemberListBean uses ints for the same
     * names.
     */
    private String memberTotal;
    private String efferUv;
    private List<ListBean> list;

    public String getMemberTotal() {
        return memberTotal;
    }

    public String getEfferUv() {
        return efferUv;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String memberId;
        private String headImgUrl;
        private String name;
        private String createdAt;
        private String efferUv;

        public String getMemberId() {
            return memberId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getName() {
            return name;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getEfferUv() {
            return efferUv;
        }
    }
}
