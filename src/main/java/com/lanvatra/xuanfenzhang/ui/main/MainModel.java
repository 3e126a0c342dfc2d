/*
 * Builds each request from a Retrofit service obtained through RetrofitManager and returns its
 * Observable without subscribing, so the call runs only when MainPresenter subscribes to it
 * through RetrofitManager.request.
 */
package com.lanvatra.xuanfenzhang.ui.main;

import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MainModel implements MainContract.IModel {


    @Override
    public Observable<BaseResponse<MineMessagePromptBean>> getMineMessagePrompt() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).mineMessagePrompt();
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId(2);
    }
}
