package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class MyMessageModel implements MyMessageContract.IModel {
    @Override
    public Observable<BaseResponse<MineMessagePromptBean>> requestMyMsgPrompt() {
        // This uses the nested ApiService.Mine interface, unlike MessageContentModel, which calls
        // ApiService directly.
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).mineMessagePrompt();
    }
}
