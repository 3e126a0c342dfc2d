/*
 * Invite award progress: a reward amount per stage and the index of the stage reached so far.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：徒弟邀请奖励进度
 */
public class ApprenticeDetailInviteAwardProgressBean {

    private List<String> rule;// 各阶段奖励金额，最多 5 个
    private int stage;// 已达到的阶段 0-4

    public List<String> getRule() {
        return rule;
    }

    public int getStage() {
        return stage;
    }
}
