/*
 * Common fragment base: onAttach keeps the host Activity, onCreateView inflates the layout, binds
 * views, lets MVP subclasses attach a presenter and runs initView. initData then runs at once, or
 * for lazy fragments on first visibility as reported by the Fragmentation library. The saved state
 * from onCreateView is kept so the lazy path can hand it on later. Toast, loading-dialog and
 * navigation helpers all go through the host activity.
 */
package com.lanvatra.xuanfenzhang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Description：Fragment 基类
 * onCreateView 顺序：inflate -> ButterKnife.bind -> initView -> initData（懒加载时在第一次可见时执行）
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * Assigned by a cast in onAttach, so the host context must be an Activity or the cast throws.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Kept from onCreateView so the later lazy initData call gets the same bundle.
     */
    private Bundle mSavedInstanceState;

    protected abstract int getLayoutResID();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        // Binds against this fragment's own inflated view, not the activity's layout.
        mUnbinder = ButterKnife.bind(this, view);
        attachPresenter(view);
        initView(view);
        mSavedInstanceState = savedInstanceState;
        // Non-lazy fragments load right away; lazy ones wait for onLazyInitView.
        if (!isLazyFragment()) {
            initData(savedInstanceState);
        }
        return view;
    }

    /**
     * MVP 子类在 initView 之前创建并绑定 Presenter
     */
    void attachPresenter(View rootView) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The guard stops non-lazy fragments, already initialised in onCreateView, from running
        // initData twice.
        if (isLazyFragment()) {
            initData(mSavedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so the next onCreateView binds afresh against its new view.
            mUnbinder = null;
        }
    }

    public void initView(View rootView) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public boolean isLazyFragment() {
        return false;
    }

    protected void showToast(int resId) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoadingDialog() {
        // Only a BaseActivity host owns the dialog; with any other host this does nothing.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog();
        }
    }

    protected void hideLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoadingDialog();
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mActivity, cls), requestCode);
    }
}
