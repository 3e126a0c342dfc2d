/*
 * Asks the model for the message prompt and passes the result to the view. The model, view and
 * RxJava subscription holder come from the base presenter. The request's subscription is added to
 * mRxManager so the base class can manage it.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MyMessagePresenter extends MyMessageContract.AbstractPresenter {

    @Override
    public void requestMyMsgPrompt() {
        // Returns without sending a request until both the model and the view are attached.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.requestMyMsgPrompt(), new BaseObserver<BaseResponse<MineMessagePromptBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MineMessagePromptBean> response) {
                        MineMessagePromptBean data = response.getData();
                        // Always reports success as true, even when the response carries no data,
                        // so the view has to handle a null bean.
                        mView.onGetMyMsgPrompt(true, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                    }
                }));
    }
}
