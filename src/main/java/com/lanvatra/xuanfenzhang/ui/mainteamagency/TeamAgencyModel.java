/*
 * Maps each team agency request onto ApiService through RetrofitManager, creating the service on
 * each call and returning the Observable unchanged. getBanner and getWxAppId fix their arguments
 * here, so callers pass none.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyStatisticsBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 代理团队页 Model
 */
public class TeamAgencyModel implements TeamAgencyContract.IModel {

    @Override
    public Observable<BaseResponse<TeamAgencyStatisticsBean>> getStatistics() {
        return RetrofitManager.getInstance().createService(ApiService.class).teamAgencyStatistics();
    }

    /**
     * The presenter passes no banner arguments, so changing the slot or the second value means
     * changing these constants here.
     */
    @Override
    public Observable<BaseResponse<BannerBean>> getBanner() {
        // 代理的Banner位置为2
        return RetrofitManager.getInstance().createService(ApiService.class).banner(2, 1);
    }

    @Override
    public Observable<BaseResponse<TeamAgencyListBean>> getContribution(int page, int perPage, int contributionType) {
        // Arguments go through in the order the contract declares them: page, perPage,
        // contributionType.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .teamAgencyContribution(page, perPage, contributionType);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int inviteType) {
        return RetrofitManager.getInstance().createService(ApiService.class).invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The fixed argument 2 to wxAppId is chosen here, not by the presenter or the view.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId(2);
    }

}
