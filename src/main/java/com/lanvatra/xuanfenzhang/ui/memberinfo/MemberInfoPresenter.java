/*
 * Sends the member detail request, reports its outcome to the view, and registers the subscription
 * with mRxManager.
 */
package com.lanvatra.xuanfenzhang.ui.memberinfo;

import com.lanvatra.xuanfenzhang.bean.MemberInfoBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MemberInfoPresenter extends MemberInfoContract.AbstractPresenter {

    @Override
    public void getMemberInfo(String memberId) {
        // Without a model or a view, the call does nothing and the view gets no callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getMemberInfo(memberId), new BaseObserver<BaseResponse<MemberInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MemberInfoBean> response) {
                        MemberInfoBean info = response.getData();
                        // Both branches report isSuccess true. A response whose data is null
                        // reaches the view as (true, null), which the activity ignores.
                        if (info != null) {
                            mView.onGetMemberInfo(true, info);
                        } else {
                            mView.onGetMemberInfo(true, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean errorInfo) {
                        // The base observer's error handling runs first, then the view is told
                        // (false, null).
                        super.onError(errorInfo);
                        mView.onGetMemberInfo(false, null);
                    }
                })
        );
    }
}
