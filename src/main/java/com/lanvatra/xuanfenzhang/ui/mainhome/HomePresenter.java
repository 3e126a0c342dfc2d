/*
 * Loads home-screen data from the model and passes each result to the view. Each public method
 * first checks that both model and view are set. It then wraps the model's Observable with
 * RetrofitManager.request and a BaseObserver, and adds the result to the shared mRxManager.
 * Success handlers unwrap BaseResponse.getData. getChannel, invite, getWxAppId and
 * getSignInVisibility also override onError, so the view always gets a failure callback from them.
 * getMsgPrompt and getDialogData call the view only when data is non-null.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import com.lanvatra.xuanfenzhang.bean.HomeChannelBean;
import com.lanvatra.xuanfenzhang.bean.HomeDialogBean;
import com.lanvatra.xuanfenzhang.bean.HomeSignInVisibilityBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class HomePresenter extends HomeContract.AbstractPresenter {

    @Override
    public void getMsgPrompt() {
        // With no model or view set, no request is made and nothing is reported, so calls made
        // before the presenter is attached are silently dropped; every method below starts with
        // the same guard.
        if (mModel == null || mView == null) {
            return;
        }
        // The value returned by request goes into mRxManager, which every request made by this
        // presenter shares.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMsgPrompt(), new BaseObserver<BaseResponse<MineMessagePromptBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineMessagePromptBean> response) {
                MineMessagePromptBean data = response.getData();
                // A null payload skips the view call, and there is no onError override, so on
                // failure this class never calls onGetMsgPrompt.
                if (data != null) {
                    mView.onGetMsgPrompt(data);
                }
            }
        }));
    }

    @Override
    public void getChannel() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(), new BaseObserver<BaseResponse<HomeChannelBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeChannelBean> response) {
                HomeChannelBean data = response.getData();
                // A successful response with no data still reports true, with a null list, so the
                // view must accept a null list on success.
                mView.onGetChannel(true, data != null ? data.getList() : null);
            }

            @Override
            public void onError(NetErrorBean bean) {
                // super.onError runs first so BaseObserver's own error handling still happens
                // before the view is told the request failed.
                super.onError(bean);
                mView.onGetChannel(false, null);
            }
        }));
    }

    @Override
    public void getDialogData() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDialogData(), new BaseObserver<BaseResponse<HomeDialogBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeDialogBean> response) {
                HomeDialogBean data = response.getData();
                if (data != null) {
                    mView.onGetDialogData(data);
                }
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
                InviteBean inviteBean = response.getData();
                // Success means the call worked and carried data: a response with null data
                // reports (false, null), the same as a network error.
                mView.onInvite(inviteBean != null, inviteBean);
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
                WXAppIdBean bean = response.getData();
                // As with invite, a null payload is reported as failure even though the request
                // itself succeeded.
                mView.onGetWxAppId(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

    @Override
    public void getSignInVisibility() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSignInVisibility(), new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeSignInVisibilityBean> response) {
                HomeSignInVisibilityBean bean = response.getData();
                // The entry shows only when sign_in_show is exactly 1; a value of 0 or 2, or a
                // null payload, all hide it.
                mView.onGetSignInVisibility(bean != null && bean.getSign_in_show() == 1);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                // On error the entry is hidden rather than left in its previous state.
                mView.onGetSignInVisibility(false);
            }
        }));
    }

}
