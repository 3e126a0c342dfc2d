/*
 * Creates the ApiService through RetrofitManager on each call and returns its login Observable
 * unchanged. Subscription and error handling are left to LoginPresenter.
 */
package com.lanvatra.xuanfenzhang.ui.login;

import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginBean>> login(String mobile, String password) {
        return RetrofitManager.getInstance().createService(ApiService.class).login(mobile, password);
    }
}
