/*
 * Sends each model request through RetrofitManager.request and reports the outcome to the view,
 * adding every subscription to mRxManager. Each public method returns without a request when the
 * model or view is missing, and the view then gets no callback. Both success and error are passed
 * on: bind passes the message text, while invite and getWxAppId count a null data payload as
 * failure.
 */
package com.lanvatra.xuanfenzhang.ui.inputinvitecode;

import com.lanvatra.xuanfenzhang.bean.InputInviteCodeBindBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class InputInviteCodePresenter extends InputInviteCodeContract.AbstractPresenter {

    @Override
    public void bind(String inviteCode) {
        // Without a model or view, no request is made and no callback follows.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bind(inviteCode), new BaseObserver<BaseResponse<InputInviteCodeBindBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InputInviteCodeBindBean> response) {
                        // The success text is whatever message the response carries, not a local
                        // string.
                        mView.onBind(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // The error bean's message goes straight to the view, and this override
                        // does not call super.onError.
                        mView.onBind(false, netErrorBean.getMessage());
                    }
                }));
    }

    @Override
    public void invite(int inviteType) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.invite(inviteType), new BaseObserver<BaseResponse<InviteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean inviteBean = response.getData();
                        // A successful response with no data is reported as failure, so the view
                        // never gets isSuccess true with a null bean.
                        mView.onInvite(inviteBean != null, inviteBean);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // The base error handling runs first; then the view is told of failure
                        // with a null bean.
                        super.onError(netErrorBean);
                        mView.onInvite(false, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        WXAppIdBean data = response.getData();
                        // As in invite, missing data counts as failure, so onGetWxAppId only
                        // shares when it gets a non-null bean.
                        mView.onGetWxAppId(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // After the base handling, the view gets failure with a null bean, and
                        // that still closes its loading dialog.
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }

}
