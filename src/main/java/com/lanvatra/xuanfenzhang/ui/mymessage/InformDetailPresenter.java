package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.bean.MessageDetailBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class InformDetailPresenter extends InformDetailContract.AbstractPresenter {

    @Override
    public void requestMessageDetail(String id) {
        // Without both a model and a view the request is skipped silently, and the view gets no
        // callback at all.
        if ((mModel == null) || (mView == null)) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.requestMessageDetail(id), new BaseObserver<BaseResponse<MessageDetailBean>>() {

            @Override
            public void onSuccess(BaseResponse<MessageDetailBean> response) {
                MessageDetailBean content = response.getData();
                // A response with no data leaves the view untouched, and errors only reach the
                // base observer, so the view is never told of a failure.
                if (content != null) {
                    mView.onGetMessageDetail(content);
                }
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
            }

        }));
    }

}
