/*
 * Runs the model's request through RetrofitManager.request and adds the resulting subscription to
 * mRxManager. It turns the outcome into one onGetMemberList call. A response with data passes its
 * list, a response without data passes true with null, and an error passes false with null after
 * BaseObserver has handled it.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberlist;

import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MemberListPresenter extends MemberListContract.AbstractPresenter {

    @Override
    public void getMemberList(int type, int page, String memberId) {
        // If the model or view is not attached, nothing is requested and the view gets no
        // callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMemberList(type, page, memberId),
                new BaseObserver<BaseResponse<MemberListBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<MemberListBean> response) {
                        MemberListBean memberListBean = response.getData();
                        if (memberListBean != null) {
                            mView.onGetMemberList(true, memberListBean.getList());
                        } else {
                            // A response with no data still counts as success. The activity then
                            // treats it as empty: a refresh clears the list and a load-more ends
                            // paging.
                            mView.onGetMemberList(true, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetMemberList(false, null);
                    }
                }));
    }
}
