/*
 * Creates the presenter from the subclass's <P, M> type arguments each time onCreateView runs, and
 * detaches it with the view.
 */
package com.lanvatra.xuanfenzhang.base;

import android.view.View;

/**
 * Description：MVP Fragment 基类，由泛型参数 <P, M> 创建 Presenter 和 Model
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseFragment {

    protected P mPresenter;
    protected int mPage = 1;
    /**
     * Paging state for subclasses: pages count from 1, ten items per page.
     */
    protected int mPerPage = 10;

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter(View rootView) {
        mPresenter = (P) MvpHelper.create(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Tied to the view, not the fragment: requests stop when the view goes, and the next
            // onCreateView builds a fresh presenter.
            mPresenter.detach();
        }
    }
}
