/*
 * Runs the bind request through RetrofitManager and registers it with mRxManager. The view gets
 * onBindWx(true) from onSuccess, whatever the response body holds, and onBindWx(false) from
 * onError after the base handling.
 */
package com.lanvatra.xuanfenzhang.ui.inputwxid;

import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class InputWxPresenter extends InputWxContract.AbstractPresenter {

    @Override
    public void bindWx(String account) {
        // With no model or view attached, the call returns without a request and without any
        // onBindWx callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindWx(account), new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The Object payload is ignored; reaching onSuccess alone counts as bound.
                        mView.onBindWx(true);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // The base shows the server's message as a toast.
                        super.onError(error);
                        mView.onBindWx(false);
                    }
                }));
    }
}
