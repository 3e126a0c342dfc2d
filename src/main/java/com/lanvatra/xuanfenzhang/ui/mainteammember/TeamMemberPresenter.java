/*
 * Drives the member-team screen: each trigger method checks that a model and view are attached,
 * builds the model's observable, subscribes through RetrofitManager.request with a BaseObserver,
 * and adds the resulting Disposable to mRxManager. Success handlers unwrap response.getData() and
 * turn it into the view's callback; handlers that override onError call super first and then
 * report failure to the view. The friends list also keeps its latest request in mFriendsRequest,
 * so a newer page request cancels an older one.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberContributionBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberMakeMoneySkillBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 会员团队页 Presenter
 */
public class TeamMemberPresenter extends TeamMemberContract.AbstractPresenter {

    // 列表只留最新的一个请求：新请求取消还没返回的上一个，它的结果不再交给页面
    private Disposable mFriendsRequest;

    @Override
    public void getContribution() {
        // Without an attached model or view the method returns at once, and the view gets no
        // callback at all.
        if (mModel == null || mView == null) {
            return;
        }
        // There is no onError override here: a failed request goes only through BaseObserver's
        // default handling, and the view is not told.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getContribution(), new BaseObserver<BaseResponse<TeamMemberContributionBean>>() {
            @Override
            public void onSuccess(BaseResponse<TeamMemberContributionBean> response) {
                TeamMemberContributionBean data = response.getData();
                // 视图不判空，只传非空数据
                if (data != null) {
                    mView.onGetContribution(data);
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
                // A missing payload is passed on as a null list, which onGetBanner must accept.
                mView.onGetBanner(data != null ? data.getList() : null);
            }
        }));
    }

    @Override
    public void getMakeMoneySkillImage() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMakeMoneySkillImage(), new BaseObserver<BaseResponse<TeamMemberMakeMoneySkillBean>>() {
            @Override
            public void onSuccess(BaseResponse<TeamMemberMakeMoneySkillBean> response) {
                TeamMemberMakeMoneySkillBean data = response.getData();
                // 视图在成功时直接读取数据，所以空数据按失败回调
                mView.onGetMakeMoneySkillImage(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                // Errors report isOK false with null data, the same shape as an empty success.
                mView.onGetMakeMoneySkillImage(false, null);
            }
        }));
    }

    @Override
    public void getFriends(int page, int perPage) {
        if (mModel == null || mView == null) {
            return;
        }
        // Example: a refresh asks for page 1 while a page-3 load is still pending; disposing the
        // page-3 request means only the page-1 result reaches the view, so a stale page cannot
        // arrive after the newer one.
        if (mFriendsRequest != null) {
            mFriendsRequest.dispose();
        }
        // The same Disposable is both stored for the next call and handed to mRxManager.
        mRxManager.add(mFriendsRequest = RetrofitManager.getInstance().request(mModel.getFriends(page, perPage), new BaseObserver<BaseResponse<TeamMemberBean>>() {
            @Override
            public void onSuccess(BaseResponse<TeamMemberBean> response) {
                // 数据可能为null，视图自行处理
                mView.onGetFriends(true, response.getData());
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetFriends(false, null);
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
                // A success with no data is reported as failure, so the view reads inviteBean only
                // when isOK is true.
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
