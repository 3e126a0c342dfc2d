/*
 * Builds the bind-mobile request by asking RetrofitManager for an ApiService and returning its
 * bindMobile Observable. The presenter runs the returned Observable through
 * RetrofitManager.request.
 */
package com.lanvatra.xuanfenzhang.ui.withdrawbindmobile;

import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class BindPhoneModel implements BindPhoneContract.IModel {

    @Override
    public Observable<BaseResponse<Object>> bindMobile(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.class).bindMobile(mobile);
    }
}
