/*
 * Fetches the current user's profile, passes the result to the view, and adds the subscription to
 * mRxManager.
 */
package com.lanvatra.xuanfenzhang.ui.myinfo;

import com.lanvatra.xuanfenzhang.bean.MyInfoBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MyInfoPresenter extends MyInfoContract.AbstractPresenter {

    @Override
    public void getInfo() {
        // When the model or the view is missing, nothing is sent and no callback happens.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getInfo(), new BaseObserver<BaseResponse<MyInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyInfoBean> response) {
                        MyInfoBean data = response.getData();
                        // The flag is derived from the data. A response whose data is null yields
                        // onGetInfo(false, null), the same as an error.
                        mView.onGetInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean errorInfo) {
                        // The base error handling runs before the view is notified.
                        super.onError(errorInfo);
                        mView.onGetInfo(false, null);
                    }
                })
        );
    }
}
