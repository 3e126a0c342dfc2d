/*
 * Builds the three network calls of the apprentice detail screen. Each method gets an ApiService
 * from RetrofitManager and returns its Observable without subscribing to it; the presenter
 * subscribes through RetrofitManager.request. The arguments pass through unchanged: type is the
 * tab number 1 to 3 chosen in the activity, and page is the page index, which starts at 1.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailContributionRecordBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailInviteAwardProgressBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class ApprenticeDeatilModel implements ApprenticeDetailContract.IModel{

    @Override
    public Observable<BaseResponse<ApprenticeDetailBean>> getDetail(String memberID) {
        return RetrofitManager.getInstance().createService(ApiService.class).apprenticeDetail(memberID);
    }

    @Override
    public Observable<BaseResponse<ApprenticeDetailInviteAwardProgressBean>> getInviteAwardProgress(String memberID) {
        return RetrofitManager.getInstance().createService(ApiService.class).apprenticeDetailInviteAwardProgress(memberID);
    }

    @Override
    public Observable<BaseResponse<ApprenticeDetailContributionRecordBean>> getContributionRecord(String memberID, int type, int page, int per_page) {
        return RetrofitManager.getInstance().createService(ApiService.class).apprenticeDetailContributionRecord(memberID, type, page, per_page);
    }
}
