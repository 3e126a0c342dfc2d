/*
 * Builds the bindWx request from ApiService through RetrofitManager and hands the Observable back
 * unchanged to the presenter.
 */
package com.lanvatra.xuanfenzhang.ui.inputwxid;

import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class InputWxModel implements InputWxContract.IModel {

    @Override
    public Observable<BaseResponse<Object>> bindWx(String account) {
        return RetrofitManager.getInstance().createService(ApiService.class).bindWx(account);
    }
}
