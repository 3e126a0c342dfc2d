/*
 * Swaps one normal view for loading, empty or error views in the same parent. The constructor
 * inflates the three views, inserts them right after the normal view with its layout params and
 * hides them; show then makes exactly one of the four visible.
 */
package com.lanvatra.xuanfenzhang.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvatra.xuanfenzhang.R;

/**
 * Description：在正常视图的位置上切换 加载中 / 空 / 错误 视图；正常视图为 null 时什么都不做
 */
class MultiStatusViews {

    private final View mNormalView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    MultiStatusViews(View normalView, Runnable retry) {
        mNormalView = normalView;
        // Without a ViewGroup parent nothing is inflated, and show returns early from then on.
        if (normalView == null || !(normalView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) normalView.getParent();
        LayoutInflater inflater = LayoutInflater.from(normalView.getContext());
        mLoadingView = inflater.inflate(R.layout.layout_status_loading, parent, false);
        mEmptyView = inflater.inflate(R.layout.layout_status_empty, parent, false);
        mErrorView = inflater.inflate(R.layout.layout_status_error, parent, false);
        // A tap on the retry text runs the given runnable; the base classes pass their own
        // overridable retry.
        mErrorView.findViewById(R.id.tv_status_retry).setOnClickListener(v -> retry.run());
        int index = parent.indexOfChild(normalView);
        // Each insert at index + 1 pushes the earlier one right, leaving the order normal,
        // loading, empty, error.
        for (View view : new View[]{mErrorView, mEmptyView, mLoadingView}) {
            view.setVisibility(View.GONE);
            // All three share the normal view's layout params, so they take its size and place.
            parent.addView(view, index + 1, normalView.getLayoutParams());
        }
    }

    void showNormal() {
        show(mNormalView);
    }

    void showLoading() {
        show(mLoadingView);
    }

    void showEmpty() {
        show(mEmptyView);
    }

    void showError() {
        show(mErrorView);
    }

    private void show(View target) {
        // A null loading view means the constructor bailed out, so no state switch happens.
        if (mNormalView == null || mLoadingView == null) {
            return;
        }
        for (View view : new View[]{mNormalView, mLoadingView, mEmptyView, mErrorView}) {
            view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        }
    }
}
