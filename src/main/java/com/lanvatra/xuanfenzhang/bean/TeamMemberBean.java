/*
 * Holds the member team's friend list and friend counts, and its ListBean doubles as a row of a
 * multi-type list through MultiItemEntity. Rows in the list default to type 2, a friend; other row
 * types (money-making image, friend statistics, empty) are built by hand through setters, which
 * exist only for the type, image and statistics fields. The outer totals carry the same names and
 * types as a row's statistics fields, so a type 1 row can be filled by copying them over, and the
 * image fields likewise match TeamMemberMakeMoneySkillBean.
 */
package com.lanvatra.xuanfenzhang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description：会员团队-好友列表
 */
public class TeamMemberBean {

    private List<ListBean> list;
    /**
     * The three friend counts are ints while todayTotal is a String; the row fields repeat the
     * same types.
     */
    private int firstFriendTotal;
    private int secondFriendTotal;
    private int friendTotal;
    private String todayTotal;

    public List<ListBean> getList() {
        return list;
    }

    public int getFirstFriendTotal() {
        return firstFriendTotal;
    }

    public int getSecondFriendTotal() {
        return secondFriendTotal;
    }

    public int getFriendTotal() {
        return friendTotal;
    }

    public String getTodayTotal() {
        return todayTotal;
    }

    /**
     * Each row kind only uses the group of fields its comment marks; the other groups stay at 0 or
     * null.
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * This initializer runs for every instance, so any row not given another type reports 2
         * unless the field is overwritten.
         */
        private int itemType = 2;// 0 赚钱技巧图，1 好友统计，2 好友项，3 空；接口数据默认为好友项
        private String earning_skill;// 以下用于赚钱技巧图项
        private int earning_skill_image_width;
        private int earning_skill_image_height;
        private int firstFriendTotal;// 以下用于好友统计项
        private int secondFriendTotal;
        private int friendTotal;
        private String todayTotal;
        private String member_id;// 以下为好友项
        /**
         * trans_level is a String, so it must be compared with equals; only "101" has a stated
         * meaning.
         */
        private String trans_level;// "101" 一级好友
        private String headImgUrl;
        private String showName;
        private String created_at;
        private String contribution;

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Set the type before the row goes to an adapter, since getItemType is what a multi-type
         * adapter reads to choose a layout.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getEarning_skill() {
            return earning_skill;
        }

        public void setEarning_skill(String earning_skill) {
            this.earning_skill = earning_skill;
        }

        public int getEarning_skill_image_width() {
            return earning_skill_image_width;
        }

        public void setEarning_skill_image_width(int earning_skill_image_width) {
            this.earning_skill_image_width = earning_skill_image_width;
        }

        public int getEarning_skill_image_height() {
            return earning_skill_image_height;
        }

        public void setEarning_skill_image_height(int earning_skill_image_height) {
            this.earning_skill_image_height = earning_skill_image_height;
        }

        public int getFirstFriendTotal() {
            return firstFriendTotal;
        }

        public void setFirstFriendTotal(int firstFriendTotal) {
            this.firstFriendTotal = firstFriendTotal;
        }

        public int getSecondFriendTotal() {
            return secondFriendTotal;
        }

        public void setSecondFriendTotal(int secondFriendTotal) {
            this.secondFriendTotal = secondFriendTotal;
        }

        public int getFriendTotal() {
            return friendTotal;
        }

        public void setFriendTotal(int friendTotal) {
            this.friendTotal = friendTotal;
        }

        public String getTodayTotal() {
            return todayTotal;
        }

        public void setTodayTotal(String todayTotal) {
            this.todayTotal = todayTotal;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getTrans_level() {
            return trans_level;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getShowName() {
            return showName;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContribution() {
            return contribution;
        }
    }
}
