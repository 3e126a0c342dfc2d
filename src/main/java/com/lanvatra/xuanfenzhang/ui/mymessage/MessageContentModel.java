package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.bean.MyMessageBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MessageContentModel implements MessageContentContract.IModel {


    @Override
    public Observable<BaseResponse<MyMessageBean>> requestMyMessage(String tab_id, String page, String perPage) {
        // It asks RetrofitManager for an ApiService on each call and passes the arguments through
        // unchanged.
        return RetrofitManager.getInstance().createService(ApiService.class).myMessage(tab_id, page, perPage);
    }

}
