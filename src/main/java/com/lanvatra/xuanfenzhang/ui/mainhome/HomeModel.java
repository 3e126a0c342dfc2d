/*
 * Supplies the home screen's network calls. Each method gets a service interface from the
 * RetrofitManager singleton and returns the call as an Observable without subscribing, so the
 * request is sent only when the caller subscribes. Requests are split across ApiService and its
 * nested Mine and Home interfaces. Nothing is kept in this class between calls.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import com.lanvatra.xuanfenzhang.bean.HomeChannelBean;
import com.lanvatra.xuanfenzhang.bean.HomeDialogBean;
import com.lanvatra.xuanfenzhang.bean.HomeSignInVisibilityBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class HomeModel implements HomeContract.IModel {

    @Override
    public Observable<BaseResponse<MineMessagePromptBean>> getMsgPrompt() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).mineMessagePrompt();
    }

    @Override
    public Observable<BaseResponse<HomeChannelBean>> getChannel() {
        // 15 here and the 2 passed to wxAppId are fixed arguments; invite passes the caller's
        // inviteType through unchanged.
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel(15);
    }

    @Override
    public Observable<BaseResponse<HomeDialogBean>> getDialogData() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).homeDialog();
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int inviteType) {
        return RetrofitManager.getInstance().createService(ApiService.class).invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId(2);
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }

}
