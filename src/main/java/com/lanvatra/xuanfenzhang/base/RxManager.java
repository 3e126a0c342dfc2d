/*
 * Collects a presenter's Disposables in one CompositeDisposable; clear disposes them all but still
 * accepts adds afterwards.
 */
package com.lanvatra.xuanfenzhang.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description：管理一个 Presenter 的全部请求，解绑时统一取消
 */
public class RxManager {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void add(Disposable d) {
        mCompositeDisposable.add(d);
    }

    public void clear() {
        mCompositeDisposable.clear();
    }
}
