package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：绑定邀请码返回（无字段）
 */
public class InputInviteCodeBindBean {

}
