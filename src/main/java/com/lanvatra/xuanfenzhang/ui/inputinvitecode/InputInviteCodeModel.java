/*
 * Builds the three network requests that the presenter subscribes to, each through a service that
 * RetrofitManager creates for ApiService. bind passes the code string as given, invite passes the
 * invite type through unchanged, and getWxAppId sends a fixed argument that takes no input from
 * the caller.
 */
package com.lanvatra.xuanfenzhang.ui.inputinvitecode;

import com.lanvatra.xuanfenzhang.bean.InputInviteCodeBindBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 输入邀请码
 */
public class InputInviteCodeModel implements InputInviteCodeContract.IModel {

    @Override
    public Observable<BaseResponse<InputInviteCodeBindBean>> bind(String inviteCode) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .inputInviteCodeBind(inviteCode);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int inviteType) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .wxAppId(2);
    }

}
