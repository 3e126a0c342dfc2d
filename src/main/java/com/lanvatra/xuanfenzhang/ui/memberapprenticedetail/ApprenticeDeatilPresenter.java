/*
 * Runs the screen's three requests and passes their data to the view. Each method returns at once
 * when the model or the view is missing; otherwise it subscribes to the model's Observable through
 * RetrofitManager.request and adds the resulting Disposable to mRxManager. Detail and award
 * progress reach the view only when the response carries data, and neither overrides onError here.
 * The record request always ends in onGetContributionRecord, whether it succeeds with data,
 * succeeds without data or fails, so the view can always close its dialog, refresh or load-more
 * footer.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailContributionRecordBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailInviteAwardProgressBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class ApprenticeDeatilPresenter extends ApprenticeDetailContract.AbstractPresenter {

    // 列表只留最新的一个请求：新请求取消还没返回的上一个，它的结果不再交给页面
    private Disposable mContributionRecordRequest;

    @Override
    public void getDetail(String memberID) {
        if(mModel==null || mView ==null){
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDetail(memberID), new BaseObserver<BaseResponse<ApprenticeDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<ApprenticeDetailBean> baseResponse) {
                ApprenticeDetailBean bean = baseResponse.getData();
                if(bean!=null){
                    mView.onGetDetail(bean);
                }
            }
        }));
    }

    @Override
    public void getInviteAwardProgress(String memberID) {
        if(mModel==null || mView ==null){
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInviteAwardProgress(memberID), new BaseObserver<BaseResponse<ApprenticeDetailInviteAwardProgressBean>>() {
            @Override
            public void onSuccess(BaseResponse<ApprenticeDetailInviteAwardProgressBean> baseResponse) {
                ApprenticeDetailInviteAwardProgressBean bean = baseResponse.getData();
                if(bean!=null){
                    mView.onGetInviteAwardProgress(bean);
                }
            }
        }));
    }

    @Override
    public void getContributionRecord(String memberID, int type, int page, int per_page) {
        if(mModel==null || mView ==null){
            return;
        }
        // Disposing a request that has already finished has no effect, so this can run on every
        // call.
        if(mContributionRecordRequest!=null){
            mContributionRecordRequest.dispose();
        }
        mRxManager.add(mContributionRecordRequest = RetrofitManager.getInstance().request(mModel.getContributionRecord(memberID, type, page, per_page), new BaseObserver<BaseResponse<ApprenticeDetailContributionRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<ApprenticeDetailContributionRecordBean> baseResponse) {
                ApprenticeDetailContributionRecordBean bean = baseResponse.getData();
                if(bean!=null){
                    // The totals are updated before the list is handled. When data is null,
                    // success is still reported with a null list, so a first page is emptied and a
                    // load more is marked as ended.
                    mView.onGetContribution(bean);
                    mView.onGetContributionRecord(true,bean.getList());
                }else {
                    mView.onGetContributionRecord(true,null);
                }
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // Reports failure after the base handling so the view can step back its page and
                // end its loading state.
                super.onError(errorBean);
                mView.onGetContributionRecord(false,null);
            }
        }));
    }
}
