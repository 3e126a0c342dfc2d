/*
 * Holds a member list with two int totals, memberTotal and efferUvTotal, plus one ListBean per
 * member with avatar URL, name, id, creation time and efferUv. Only getters exist and nothing here
 * assigns a field, so unset ints read 0 and unset references, including the list, read null.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：会员列表
 */
public class MemberListBean {

    private int memberTotal;
    private int efferUvTotal;
    private List<ListBean> list;

    public int getMemberTotal() {
        return memberTotal;
    }

    public int getEfferUvTotal() {
        return efferUvTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String headImgUrl;
        private String name;
        private int memberId;
        private String createdAt;
        /**
         * The per-member efferUv is a String while efferUvTotal above is an int, so comparing or
         * summing them needs parsing first.
         */
        private String efferUv;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getName() {
            return name;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getEfferUv() {
            return efferUv;
        }
    }
}
