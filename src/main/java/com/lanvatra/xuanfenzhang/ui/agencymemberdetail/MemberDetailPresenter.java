/*
 * Runs the two member detail requests and passes their results to the view. getDetail hands only
 * non-null data to onGetDetail and defines no error handling of its own. On success
 * getContribution calls onGetContribution and then onGetContributionList(true, list), or only the
 * list callback with null when the body has no data. An error gives onGetContributionList(false,
 * null). Both methods return without any callback when model or view is null.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberdetail;

import com.lanvatra.xuanfenzhang.bean.MemberDetailBean;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MemberDetailPresenter extends MemberDetailContract.AbstractPresenter {

    // 列表只留最新的一个请求：新请求取消还没返回的上一个，它的结果不再交给页面
    private Disposable mContributionRequest;

    @Override
    public void getDetail(String memberId) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDetail(memberId), new BaseObserver<BaseResponse<MemberDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<MemberDetailBean> response) {
                MemberDetailBean data = response.getData();
                if (null != data) {
                    mView.onGetDetail(data);
                }
            }
        }));
    }

    @Override
    public void getContribution(String memberId, int contributionType, int page, int perPage) {
        if (null == mModel || null == mView) {
            return;
        }
        if (null != mContributionRequest) {
            // Disposing the earlier request keeps its late answer from reaching the view with
            // flags meant for the new request.
            mContributionRequest.dispose();
        }
        mRxManager.add(mContributionRequest = RetrofitManager.getInstance().request(mModel.getContribution(memberId, contributionType, page, perPage), new BaseObserver<BaseResponse<MemberDetailContributionBean>>() {
            @Override
            public void onSuccess(BaseResponse<MemberDetailContributionBean> response) {
                MemberDetailContributionBean data = response.getData();
                if (null != data) {
                    mView.onGetContribution(data);
                    // The total is set before the list callback, which may close the dialog or the
                    // refresh header.
                    mView.onGetContributionList(true, data.getList());
                } else {
                    // A body without data counts as success with no rows: a load-more ends, and a
                    // first page empties the list.
                    mView.onGetContributionList(true, null);
                }
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetContributionList(false, null);
            }
        }));
    }
}
