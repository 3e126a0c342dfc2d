/*
 * Returns the own-profile request from the shared RetrofitManager's ApiService without running it.
 * The presenter subscribes to it through RetrofitManager.request.
 */
package com.lanvatra.xuanfenzhang.ui.myinfo;

import com.lanvatra.xuanfenzhang.bean.MyInfoBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MyInfoModel implements MyInfoContract.IModel {

    @Override
    public Observable<BaseResponse<MyInfoBean>> getInfo() {
        return RetrofitManager.getInstance().createService(ApiService.class).myInfo();
    }
}
