package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.bean.MyMessageBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MessageContentPresenter extends MessageContentContract.AbstractPresenter{
    @Override
    public void requestMyMessage(String tab_id, String page, String perPage) {
        // When skipped here, the view gets no callback, so the fragment's spinner is not finished
        // by this path.
        if ((mModel == null) || (mView == null)) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.requestMyMessage(tab_id, page, perPage), new BaseObserver<BaseResponse<MyMessageBean>>() {
            @Override
            public void onSuccess(BaseResponse<MyMessageBean> myMessageBeanBaseResponse) {
                MyMessageBean bean = myMessageBeanBaseResponse.getData();
                // A response without data still counts as success with a null list, which the
                // fragment treats like an empty page.
                mView.onGetMyMessage(true, bean == null ? null : bean.getList());

            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // Failures always reach the view, so it can end the refresh or step back the page
                // counter.
                mView.onGetMyMessage(false, null);
            }

        }));
    }
}
