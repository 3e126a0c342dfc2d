/*
 * Banner list; each entry pairs an image path with an action code that decides how its url is
 * read.
 */
package com.lanvatra.xuanfenzhang.bean;

import java.util.List;

/**
 * Description：轮播图
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String path;
        private int action_code;// 1001 网页，1002 切换底部 tab，1003 邀请弹窗
        /**
         * Its meaning depends on action_code: a web address for 1001, a tab code for 1002.
         */
        private String url;// 网页地址，或 tab：1001 首页 / 1002 团队 / 1003 我的

        public String getPath() {
            return path;
        }

        public int getAction_code() {
            return action_code;
        }

        public String getUrl() {
            return url;
        }
    }
}
