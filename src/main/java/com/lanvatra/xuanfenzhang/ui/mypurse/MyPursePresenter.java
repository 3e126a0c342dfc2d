package com.lanvatra.xuanfenzhang.ui.mypurse;

import com.lanvatra.xuanfenzhang.bean.AnnouncementBean;
import com.lanvatra.xuanfenzhang.bean.MyPurseIncomeBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

/**
 * Subscribes to the model's income and announcement requests through RetrofitManager and forwards
 * the results to the view. Each subscription is kept in mRxManager. Both methods do nothing unless
 * the model and view are attached.
 */
public class MyPursePresenter extends MyPurseContract.AbstractPresenter {

    @Override
    public void getIncome() {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getIncome(), new BaseObserver<BaseResponse<MyPurseIncomeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyPurseIncomeBean> response) {
                        MyPurseIncomeBean data = response.getData();
                        // Success is reported only when the response has data. An empty response
                        // reaches the view as (false, null).
                        mView.onGetIncome(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // After the base error handling, the view is told the request failed, so
                        // it can still stop its refresh spinner.
                        mView.onGetIncome(false, null);
                    }
                }));
    }

    @Override
    public void getAnnouncement() {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getAnnouncement(), new BaseObserver<BaseResponse<AnnouncementBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AnnouncementBean> response) {
                        AnnouncementBean data = response.getData();
                        // A response with no data produces no callback, and a request error
                        // reaches only the base observer. In both cases the view keeps its current
                        // announcements.
                        if (data != null) {
                            mView.onGetAnnouncement(data.getList());
                        }
                    }
                }));
    }
}
