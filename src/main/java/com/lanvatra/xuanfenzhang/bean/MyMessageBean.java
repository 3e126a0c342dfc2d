/*
 * Holds a list of notifications or announcements, each ListBean carrying an id, read state,
 * creation time, title and body text; getList() returns null when the list was never set.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：我的消息（通知、公告）列表
 */
public class MyMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /**
         * An unset is_read reads 0, which is neither unread nor read, so checks should test for 1
         * or 2 explicitly.
         */
        private int is_read;// 1 未读，2 已读
        private String created_at;
        private String title;
        private String message;

        public int getId() {
            return id;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
