/*
 * Runs the model's bind-mobile Observable and reports the result to the view as a boolean. The
 * subscription is added to mRxManager, which comes from the contract's base presenter along with
 * mModel and mView.
 */
package com.lanvatra.xuanfenzhang.ui.withdrawbindmobile;

import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class BindPhonePresenter extends BindPhoneContract.AbstractPresenter {

    @Override
    public void bindMobile(String mobile) {
        // Returns silently when model or view is absent, so the view then receives no callback at
        // all.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindMobile(mobile), new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        mView.onBindMobile(true);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // The base shows the server's message as a toast.
                        super.onError(error);
                        // Runs after the base handling, so the view hears of the failure only
                        // after the message has been shown.
                        mView.onBindMobile(false);
                    }
                }));
    }
}
