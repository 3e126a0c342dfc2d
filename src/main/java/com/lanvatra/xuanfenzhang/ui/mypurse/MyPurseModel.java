package com.lanvatra.xuanfenzhang.ui.mypurse;

import com.lanvatra.xuanfenzhang.bean.AnnouncementBean;
import com.lanvatra.xuanfenzhang.bean.MyPurseIncomeBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Builds the purse requests through the shared RetrofitManager. Each call creates an ApiService
 * and returns its Observable without subscribing, so sending the request is left to the presenter.
 */
public class MyPurseModel implements MyPurseContract.IModel {

    @Override
    public Observable<BaseResponse<MyPurseIncomeBean>> getIncome() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .myIncome();
    }

    @Override
    public Observable<BaseResponse<AnnouncementBean>> getAnnouncement() {
        // Asks for announcements with the argument 15, which is passed through unchanged.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .announcement(15);
    }
}
