/*
 * Carries unread and prompt flags as ints under two conventions: isRead, task and
 * isReadMyArticleUpload use 1 for yes, while isReadMessage and isReadNotice use 1 for unread and 2
 * for none. An unset field reads 0, matching neither.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：消息、任务等提示
 */
public class MineMessagePromptBean {

    private int isRead;// 1 有未读消息
    private int task;// 1 有任务提示
    private int isReadMyArticleUpload;// 1 有上传提示
    private int isReadMessage;// 1 通知有未读，2 无
    private int isReadNotice;// 1 公告有未读，2 无

    public int getIsRead() {
        return isRead;
    }

    public int getTask() {
        return task;
    }

    public int getIsReadMyArticleUpload() {
        return isReadMyArticleUpload;
    }

    public int getIsReadMessage() {
        return isReadMessage;
    }

    public int getIsReadNotice() {
        return isReadNotice;
    }
}
