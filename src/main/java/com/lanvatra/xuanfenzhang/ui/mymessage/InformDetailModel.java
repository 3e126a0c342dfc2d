/*
 * Builds the message-detail request by creating the top-level ApiService interface through the
 * shared RetrofitManager and calling myMessageDetail with the id string; the Observable is
 * returned unsubscribed, so nothing runs until the presenter subscribes.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.bean.MessageDetailBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class InformDetailModel implements InformDetailContract.IModel {

    @Override
    public Observable<BaseResponse<MessageDetailBean>> requestMessageDetail(String id) {
        ApiService service = RetrofitManager.getInstance().createService(ApiService.class);
        return service.myMessageDetail(id);
    }
}
