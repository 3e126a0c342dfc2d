/*
 * Runs the login request and maps it onto onLogin. A response with null data counts as failure
 * even though the request itself succeeded, and an error reports false with null after the base
 * handling.
 */
package com.lanvatra.xuanfenzhang.ui.login;

import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class LoginPresenter extends LoginContract.AbstractPresenter {

    @Override
    public void login(String mobile, String password) {
        // A missing model or view drops the call with no request and no callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.login(mobile, password), new BaseObserver<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> response) {
                        LoginBean data = response.getData();
                        // data != null doubles as the success flag, which is what makes the IView
                        // promise of a non-null bean on success hold.
                        mView.onLogin(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // The base shows the server's message as a toast.
                        super.onError(error);
                        mView.onLogin(false, null);
                    }
                }));
    }
}
