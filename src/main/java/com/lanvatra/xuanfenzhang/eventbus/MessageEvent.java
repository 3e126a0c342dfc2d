package com.lanvatra.xuanfenzhang.eventbus;

/**
 * Description：事件消息。type 见各订阅者：101 收益/任务, 103 资料, 104 绑定邀请码, 105 登录失效,
 * 106 消息已读, 107 余额, 108 上传记录, 109/111 登录状态, 114 任务跳转（msg 为 Integer）
 */
public class MessageEvent {

    private final int type;
    private final Object msg;

    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public Object getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "MessageEvent{type=" + type + ", msg=" + msg + "}";
    }
}
