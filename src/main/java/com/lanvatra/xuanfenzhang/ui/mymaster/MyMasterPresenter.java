/*
 * Runs the mentor-profile request and turns its outcome into one onGetMasterInfo call on the view.
 * The Retrofit call goes through RetrofitManager.request with a BaseObserver, and the resulting
 * handle is added to mRxManager from the base presenter.
 */
package com.lanvatra.xuanfenzhang.ui.mymaster;

import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MyMasterPresenter extends MyMasterContract.AbstractPresenter {

    @Override
    public void getMasterInfo() {
        // Without a model or view nothing is requested, so the view gets no callback and its
        // loading dialog stays up.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getMasterInfo(), new BaseObserver<BaseResponse<MyMasterInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyMasterInfoBean> response) {
                        MyMasterInfoBean data = response.getData();
                        // A response whose data is null is reported as a failure with a null bean,
                        // so the view never needs a null check when success is true.
                        mView.onGetMasterInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // Keeps BaseObserver's own error handling before the view is told of the
                        // failure.
                        super.onError(error);
                        mView.onGetMasterInfo(false, null);
                    }
                }));
    }

}
