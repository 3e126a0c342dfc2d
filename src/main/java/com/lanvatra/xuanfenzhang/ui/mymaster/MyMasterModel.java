/*
 * Produces the mentor-profile request by creating the ApiService.MyMaster Retrofit interface
 * through the shared RetrofitManager and calling masterInfo; nothing is subscribed here.
 */
package com.lanvatra.xuanfenzhang.ui.mymaster;

import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MyMasterModel implements MyMasterContract.IModel {

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).masterInfo();
    }

}
