/*
 * Carries one string, the feedback page address, read through getFeedback().
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：意见反馈
 */
public class MineFeedbackBean {

    private String feedback;// 反馈页面地址

    public String getFeedback() {
        return feedback;
    }
}
