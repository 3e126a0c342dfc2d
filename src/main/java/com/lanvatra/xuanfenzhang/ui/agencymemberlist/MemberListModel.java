/*
 * Builds ApiService from the shared RetrofitManager on each call and returns the Observable
 * unsubscribed, so nothing is sent until the presenter subscribes to it through request.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberlist;

import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MemberListModel implements MemberListContract.IModel {

    @Override
    public Observable<BaseResponse<MemberListBean>> getMemberList(int type, int page, String memberId) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getMemberList(type, page, memberId);
    }
}
