/*
 * Runs the share-income list request for the fragment and reports each result back through
 * onGetList. Each call disposes the previous request before starting a new one, so only the latest
 * page or refresh answers the view.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailshare;

import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class ShareIncomePresenter extends ShareIncomeContract.AbstractPresenter {

    // 列表只留最新的一个请求：新请求取消还没返回的上一个，它的结果不再交给页面
    private Disposable mListRequest;

    @Override
    public void getList(int type, int page, int perPage) {
        // Without a model or a view, nothing is sent and no callback is made.
        if (mModel == null || mView == null) {
            return;
        }

        if (mListRequest != null) {
            mListRequest.dispose();
        }
        // The Disposable is kept in mListRequest, so the next call can cancel it, and is also
        // registered with mRxManager.
        mRxManager.add(mListRequest = RetrofitManager.getInstance()
                .request(mModel.getList(type, page, perPage),
                        new BaseObserver<BaseResponse<ShareIncomeBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<ShareIncomeBean> response) {
                                ShareIncomeBean data = response.getData();

                                // A success without a data body reaches the view as a null list,
                                // which the fragment treats like an empty page.
                                mView.onGetList(true, data == null ? null : data.getList());
                            }

                            @Override
                            public void onError(NetErrorBean error) {
                                super.onError(error);
                                // Every error reaches the view as a failure with a null list,
                                // after the base observer has handled it.
                                mView.onGetList(false, null);
                            }
                        }));
    }


}
