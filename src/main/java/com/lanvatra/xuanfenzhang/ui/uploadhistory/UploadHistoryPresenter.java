/*
 * Fetches one page through the model and reports the result to the view's onGetList. On success it
 * passes the response's list, or null when the response has no data; on an error it passes false
 * with null, after the base observer's own handling. The subscription is added to mRxManager.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.UploadHistoryBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

/**
 * 上传历史
 */

public class UploadHistoryPresenter extends UploadHistoryContract.AbstractPresenter {

    @Override
    public void getList(int page, int size) {
        // Without a model or a view nothing is sent and onGetList is never called.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getList(page, size), new BaseObserver<BaseResponse<UploadHistoryBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UploadHistoryBean> response) {
                        UploadHistoryBean data = response.getData();
                        mView.onGetList(true, data != null ? data.getList() : null);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetList(false, null);
                    }
                }));
    }
}
