/*
 * Holds the scrolling announcement strings, one per line.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：公告滚动文字
 */
public class AnnouncementBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
