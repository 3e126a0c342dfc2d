/*
 * Home channel list; each entry has a numeric id and a display name.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：首页频道
 */
public class HomeChannelBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /**
         * Snake_case, so its getter is getChannel_name.
         */
        private String channel_name;

        public int getId() {
            return id;
        }

        public String getChannel_name() {
            return channel_name;
        }
    }
}
