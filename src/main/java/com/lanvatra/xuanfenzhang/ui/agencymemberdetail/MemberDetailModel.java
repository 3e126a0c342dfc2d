/*
 * Each call builds ApiService through RetrofitManager and returns the endpoint's Observable
 * without subscribing; the presenter subscribes through RetrofitManager.request. The arguments go
 * to the endpoint as given.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberdetail;

import com.lanvatra.xuanfenzhang.bean.MemberDetailBean;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MemberDetailModel implements MemberDetailContract.IModel {

    @Override
    public Observable<BaseResponse<MemberDetailBean>> getDetail(String memberId) {
        return RetrofitManager.getInstance().createService(ApiService.class).memberDetail(memberId);
    }

    @Override
    public Observable<BaseResponse<MemberDetailContributionBean>> getContribution(String memberId, int contributionType, int page, int perPage) {
        // contributionType is the tab value chosen on the screen.
        return RetrofitManager.getInstance().createService(ApiService.class).memberDetailContribution(memberId, contributionType, page, perPage);
    }
}
