/*
 * Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout: pull-to-refresh around one child, built
 * on androidx SwipeRefreshLayout. Written from its callers (setOnRefreshListener, autoRefresh,
 * finishRefresh, setEnableRefresh, and isRefreshing from SwipeRefreshLayout).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // 全名：类内的简单名 OnRefreshListener 指 SwipeRefreshLayout.OnRefreshListener
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mOnRefreshListener;

    public SmartRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull calls listener.onRefresh(this).
     */
    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mOnRefreshListener = listener;
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
        return this;
    }

    /**
     * Shows the refreshing indicator and calls onRefresh later (posted), as a pull would.
     */
    public boolean autoRefresh() {
        // 禁止刷新或正在刷新时不触发
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (isRefreshing()) {
                    notifyRefresh();
                }
            }
        });
        return true;
    }

    private void notifyRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }
}
