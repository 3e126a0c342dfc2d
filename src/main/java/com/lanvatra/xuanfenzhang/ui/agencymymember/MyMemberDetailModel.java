/*
 * Builds the network call for one page of a tab's member list by creating ApiService through
 * RetrofitManager and returning its observable; nothing is sent until the presenter subscribes.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MyMemberDetailModel implements MyMemberDetailContract.IModel {

    @Override
    public Observable<BaseResponse<MemberListBean>> requestMyMemberDetail(String tabId, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getMyMemberDetailList(tabId,page);
    }
}
