/*
 * Drives the agency team page's five requests, each behind the model-and-view guard and registered
 * with mRxManager. Statistics reaches the view only with non-null data, and the banner only on
 * success. The contribution list keeps its own Disposable, so a newer request cancels an older one
 * still pending. Invite and app id report a flag that is true only when data came back.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyStatisticsBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 代理团队页 Presenter
 */
public class TeamAgencyPresenter extends TeamAgencyContract.AbstractPresenter {

    // 列表只留最新的一个请求：新请求取消还没返回的上一个，它的结果不再交给页面
    private Disposable mContributionRequest;

    @Override
    public void getStatistics() {
        // Without a model or view the request is skipped and no callback follows.
        if (mModel == null || mView == null) {
            return;
        }
        // There is no onError override, so a failed statistics request sends nothing to the view.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getStatistics(), new BaseObserver<BaseResponse<TeamAgencyStatisticsBean>>() {
            @Override
            public void onSuccess(BaseResponse<TeamAgencyStatisticsBean> response) {
                TeamAgencyStatisticsBean data = response.getData();
                // 视图不判空，只传非空数据
                if (data != null) {
                    mView.onGetStatistics(data);
                }
            }
        }));
    }

    @Override
    public void getBanner() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(), new BaseObserver<BaseResponse<BannerBean>>() {
            @Override
            public void onSuccess(BaseResponse<BannerBean> response) {
                BannerBean data = response.getData();
                // Banner data reaches the view only on success, as a list or as null when the
                // response is empty; errors send nothing.
                mView.onGetBanner(data != null ? data.getList() : null);
            }
        }));
    }

    @Override
    public void getContribution(int page, int perPage, int contributionType) {
        if (mModel == null || mView == null) {
            return;
        }
        // For example, with page 1 and then page 2 requested before page 1 returns, only page 2's
        // rows reach onGetContributionList.
        if (mContributionRequest != null) {
            mContributionRequest.dispose();
        }
        // The assignment inside add keeps the Disposable for the next call while mRxManager still
        // tracks it.
        mRxManager.add(mContributionRequest = RetrofitManager.getInstance().request(mModel.getContribution(page, perPage, contributionType),
                new BaseObserver<BaseResponse<TeamAgencyListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamAgencyListBean> response) {
                        TeamAgencyListBean data = response.getData();
                        // 汇总只在有数据时回调；列表回调总会发生，视图靠它关闭对话框、刷新和加载更多
                        if (data != null) {
                            // The summary comes before the list callback, so the footer is updated
                            // by the time the list callback runs.
                            mView.onGetContribution(data);
                            mView.onGetContributionList(true, data.getList());
                        } else {
                            // Empty data still counts as success, but with a null list and no
                            // summary callback.
                            mView.onGetContributionList(true, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // On error the summary callback is skipped, and the list callback reports
                        // false with null.
                        mView.onGetContributionList(false, null);
                    }
                }));
    }

    @Override
    public void invite(int inviteType) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(inviteType), new BaseObserver<BaseResponse<InviteBean>>() {
            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean data = response.getData();
                // true only when an InviteBean came back; an empty response reports false with
                // null, the same as an error.
                mView.onInvite(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onInvite(false, null);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                // Same mapping for the app id: the flag is data != null, and errors report false
                // with null.
                mView.onGetWxAppId(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

}
