/*
 * Wraps one message's detail in a nested InfoBean holding path, creation time, title and body
 * text. Only getters exist, so getInfo() returns null when info was never set and needs a check
 * before use.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：消息详情
 */
public class MessageDetailBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String path;
        private String created_at;
        private String title;
        private String message;

        public String getPath() {
            return path;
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
