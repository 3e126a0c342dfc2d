/*
 * Implements the mine screen's model by asking the RetrofitManager singleton for a service
 * interface and returning that service's Observable as is. It uses three interfaces:
 * ApiService.Mine, ApiService and ApiService.MyMaster. No request runs here: a Retrofit RxJava
 * call starts only when subscribed to, so the caller decides when the network call happens and
 * which observer gets the result.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.FaceToFaceInviteBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineFeedbackBean;
import com.lanvatra.xuanfenzhang.bean.MineIncomeBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.MineUserInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MineModel implements MineContract.IModel {

    @Override
    public Observable<BaseResponse<MineUserInfoBean>> getUserInfo() {
        // createService is called again on every method call; this class keeps no service instance
        // between calls.
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).userInfo();
    }

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).income();
    }

    @Override
    public Observable<BaseResponse<BannerBean>> getBanner(int positionId) {
        // positionId comes from the caller, while the second argument is always 1.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(positionId, 1);
    }

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).masterInfo();
    }

    @Override
    public Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl() {
        return RetrofitManager.getInstance().createService(ApiService.class).faceToFaceInvite();
    }

    @Override
    public Observable<BaseResponse<MineMessagePromptBean>> getMsgPrompt() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).mineMessagePrompt();
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int pageType) {
        // pageType is forwarded unchanged to the invite endpoint.
        return RetrofitManager.getInstance().createService(ApiService.class).invite(pageType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The argument is always 2 because the IModel method takes no parameter, so every caller
        // sends the same request.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId(2);
    }

    @Override
    public Observable<BaseResponse<MineFeedbackBean>> getFeedbackUrl() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).getFeedbackUrl();
    }

}
