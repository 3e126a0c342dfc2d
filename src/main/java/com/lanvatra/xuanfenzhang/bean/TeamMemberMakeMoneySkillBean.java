/*
 * Holds the money-making tips image address with its width and height, the same three fields a
 * TeamMemberBean row of type 0 takes through its setters.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：会员团队-赚钱技巧图片
 */
public class TeamMemberMakeMoneySkillBean {

    private String earning_skill;// 图片地址
    private int earning_skill_image_width;
    private int earning_skill_image_height;

    public String getEarning_skill() {
        return earning_skill;
    }

    public int getEarning_skill_image_width() {
        return earning_skill_image_width;
    }

    public int getEarning_skill_image_height() {
        return earning_skill_image_height;
    }
}
