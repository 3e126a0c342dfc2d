/*
 * Holds the model and view given to attach; detach drops the view and disposes every request in
 * mRxManager, while the model stays.
 */
package com.lanvatra.xuanfenzhang.base;

/**
 * Description：Presenter 基类，泛型顺序 <Model, View>
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {

    protected M mModel;
    protected V mView;
    protected RxManager mRxManager = new RxManager();

    public void attach(M model, V view) {
        mModel = model;
        mView = view;
    }

    public void detach() {
        mView = null;
        mRxManager.clear();
    }
}
