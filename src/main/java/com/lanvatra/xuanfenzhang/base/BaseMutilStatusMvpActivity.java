/*
 * Adds loading, empty and error states to an MVP screen. Before the presenter is created it builds
 * a list layout manager, a load-more view and a MultiStatusViews around getNormalView; the error
 * view's retry button calls retry.
 */
package com.lanvatra.xuanfenzhang.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;

/**
 * Description：多状态（加载中/空/错误）MVP Activity 基类
 */
public abstract class BaseMutilStatusMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    protected LinearLayoutManager mLinearLayoutManager;
    protected LoadMoreView mLoadMoreView;
    private MultiStatusViews mStatusViews;

    @Override
    void attachPresenter() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLoadMoreView = new BrvahLoadMoreView();
        // getNormalView is read after ButterKnife binding, so a bound view may be returned; null
        // turns every state switch into a no-op.
        mStatusViews = new MultiStatusViews(getNormalView(), this::retry);
        super.attachPresenter();
    }

    /**
     * 被加载中/空/错误视图替换的正常内容视图，可为 null
     */
    protected View getNormalView() {
        return null;
    }

    protected void showLoading() {
        mStatusViews.showLoading();
    }

    protected void hideLoading() {
        mStatusViews.showNormal();
    }

    protected void showEmpty() {
        mStatusViews.showEmpty();
    }

    protected void showError() {
        mStatusViews.showError();
    }

    /**
     * The base version only shows loading; the retry button reaches overrides through this::retry.
     */
    public void retry() {
        mStatusViews.showLoading();
    }
}
