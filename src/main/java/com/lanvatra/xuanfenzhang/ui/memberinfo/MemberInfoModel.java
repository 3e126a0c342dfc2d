/*
 * Builds the member detail request through the shared RetrofitManager's ApiService and returns it
 * without subscribing, so the presenter decides when it runs.
 */
package com.lanvatra.xuanfenzhang.ui.memberinfo;

import com.lanvatra.xuanfenzhang.bean.MemberInfoBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MemberInfoModel implements MemberInfoContract.IModel {

    @Override
    public Observable<BaseResponse<MemberInfoBean>> getMemberInfo(String memberId) {
        return RetrofitManager.getInstance().createService(ApiService.class).getMemberInfo(memberId);
    }
}
