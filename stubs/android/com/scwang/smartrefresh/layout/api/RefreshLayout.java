/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshLayout: the layout handed to OnRefreshListener.
 * Written from its callers; implemented by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
