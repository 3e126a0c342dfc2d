/*
 * Stand-in for SmartRefreshLayout 1.x listener.OnRefreshListener: called when a refresh starts
 * (pull or autoRefresh). Written from its callers.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
