/*
 * Creates the presenter from the subclass's <P, M> type arguments when onCreate reaches
 * attachPresenter, and detaches it in onDestroy.
 */
package com.lanvatra.xuanfenzhang.base;

/**
 * Description：MVP Activity 基类，由泛型参数 <P, M> 创建 Presenter 和 Model
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {

    protected P mPresenter;
    /**
     * Paging state for subclasses: pages count from 1, ten items per page.
     */
    protected int mPage = 1;
    protected int mPerPage = 10;

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        mPresenter = (P) MvpHelper.create(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null when the type arguments cannot be resolved.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
