/*
 * Implements the member-team model by turning each call into a Retrofit request on the shared
 * ApiService and returning the observable without subscribing; the presenter decides when it runs
 * and how results are handled. The service is fetched from RetrofitManager on every call rather
 * than kept in a field.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberContributionBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberMakeMoneySkillBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 会员团队页 Model
 */
public class TeamMemberModel implements TeamMemberContract.IModel {

    @Override
    public Observable<BaseResponse<TeamMemberContributionBean>> getContribution() {
        // Nothing is sent until the presenter subscribes through RetrofitManager.request.
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberContribution();
    }

    @Override
    public Observable<BaseResponse<BannerBean>> getBanner() {
        // 会员的Banner位置为1
        return RetrofitManager.getInstance().createService(ApiService.class).banner(1, 1);
    }

    @Override
    public Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage() {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberMakeMoneySkill();
    }

    @Override
    public Observable<BaseResponse<TeamMemberBean>> getFriends(int page, int perPage) {
        // Paging values are forwarded as given; no range check happens here.
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberFriends(page, perPage);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int inviteType) {
        return RetrofitManager.getInstance().createService(ApiService.class).invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId(2);
    }

}
